/*
 * Holds one payment's request and outcome data as public fields and converts it to and from a flat
 * string map. The map constructor walks the entries, routes fifteen recognized keys through the
 * setters (parsing numbers where needed) and keeps the remaining non-null entries in extras.
 * toParamMap goes the other way: it writes sixteen field values and then the extras. loadPayInfo
 * is the only method here that changes payAttribute, and the map constructor never sets it.
 * setResultCode can replace statusMessage, so the order in which those two are set decides the
 * final message.
 */
package app.device;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.game.pay.channel.PayChannel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PayResult {
   public int version;
   public int payType;
   public int payAttribute;
   public String orderNo;
   public int channel;
   public String notifyUrl;
   public String returnUrl;
   public int resultCode;
   public String payUrl;
   public String statusMessage;
   public String description;
   public int expireTime;
   public float fee;
   public float rate;
   public String body;
   public String subject;
   /**
    * Entries with no dedicated field. toParamMap copies them after the fixed entries, so an extra
    * whose key equals a fixed key replaces that value in the output.
    */
   public HashMap<String, String> extras;

   public PayResult() {
      this.version = 1;
      this.payType = 0;
      this.payAttribute = -1;
      this.orderNo = "";
      this.channel = 0;
      this.notifyUrl = "";
      this.returnUrl = "";
      // setResultCode maps no message to -4, so a fresh object keeps an empty statusMessage until
      // a code of -1 to -3 is set.
      this.resultCode = -4;
      this.payUrl = "";
      this.statusMessage = "";
      this.description = "";
      this.expireTime = 0;
      this.fee = 0.0F;
      this.rate = 1.0F;
      this.body = "";
      this.subject = "";
      this.extras = new HashMap<>();
   }

   /**
    * Starts from the same defaults as the no-argument constructor, then overrides them from
    * params. A null params throws NullPointerException. A numeric key holding text such as "abc"
    * makes parseInt or parseFloat throw NumberFormatException, so no object is produced.
    */
   public PayResult(HashMap<String, String> params) {
      this.version = 1;
      this.payType = 0;
      this.payAttribute = -1;
      this.orderNo = "";
      this.channel = 0;
      this.notifyUrl = "";
      this.returnUrl = "";
      this.resultCode = -4;
      this.payUrl = "";
      this.statusMessage = "";
      this.description = "";
      this.expireTime = 0;
      this.fee = 0.0F;
      this.rate = 1.0F;
      this.body = "";
      this.subject = "";
      this.extras = new HashMap<>();
      Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

      // Known keys fill the fields, any other key goes to the extras
      while(iterator.hasNext()) {
         Map.Entry<String, String> entry = iterator.next();
         String key = entry.getKey();
         String value = entry.getValue();
         // Entries with a null key or a null value are dropped entirely and are not kept in extras
         // either.
         if (key != null && value != null) {
            byte index = -1;
            // The hash switch only pre-filters: each case still checks equals. A different key
            // that shares a hash leaves index at -1 and ends up in extras.
            switch(key.hashCode()) {
            case -1349088399:
               if (key.equals(StringDecrypt.decrypt2(new byte[0], 136))) {
                  index = 0;
               }
               break;
            case -1067372129:
               if (key.equals(StringDecoder.decode(new byte[0], 216))) {
                  index = 1;
               }
               break;
            case -934964668:
               if (key.equals(StringDecrypt.decrypt2(new byte[0], 101))) {
                  index = 2;
               }
               break;
            case -859355419:
               if (key.equals(StringDecoder.decode(new byte[0], 21))) {
                  index = 3;
               }
               break;
            case -787923275:
               if (key.equals(StringDecoder.decode(new byte[0], 132))) {
                  index = 4;
               }
               break;
            case -787902631:
               if (key.equals(StringDecrypt.decrypt2(new byte[0], 68))) {
                  index = 5;
               }
               break;
            case -787406846:
               if (key.equals(StringDecoder.decode(new byte[0], 239))) {
                  index = 6;
               }
               break;
            case -619304987:
               if (key.equals(StringDecrypt.decrypt2(new byte[0], 32))) {
                  index = 7;
               }
               break;
            case -516318940:
               if (key.equals(StringDecoder.decode(new byte[0], 91))) {
                  index = 8;
               }
               break;
            case -266011147:
               if (key.equals(StringDecoder.decode(new byte[0], 166))) {
                  index = 9;
               }
               break;
            case 106442723:
               if (key.equals(StringDecoder.decode(new byte[0], 250))) {
                  index = 10;
               }
               break;
            case 273184065:
               if (key.equals(StringDecoder.decode(new byte[0], 46))) {
                  index = 11;
               }
               break;
            case 722137681:
               if (key.equals(StringDecoder.decode(new byte[0], 230))) {
                  index = 12;
               }
               break;
            case 1356282241:
               if (key.equals(StringDecoder.decode(new byte[0], 255))) {
                  index = 13;
               }
               break;
            case 1359712126:
               if (key.equals(StringDecoder.decode(new byte[0], 43))) {
                  index = 14;
               }
               break;
            default:
               break;
            }

            // HashMap iteration order is unspecified, so the result code and status message
            // entries interact. If the code is -2 and its entry is visited after the message
            // entry, setResultCode replaces the supplied message. In the other order the supplied
            // message wins.
            switch(index) {
            case 0:
               this.setSubject(value);
               break;
            case 1:
               this.setPayUrl(value);
               break;
            case 2:
               this.setStatusMessage(value);
               break;
            case 3:
               this.setResultCode(Integer.parseInt(value));
               break;
            case 4:
               this.setNotifyUrl(value);
               break;
            case 5:
               this.setReturnUrl(value);
               break;
            case 6:
               this.setPayType(Integer.parseInt(value));
               break;
            case 7:
               this.setExpireTime(Integer.parseInt(value));
               break;
            case 8:
               this.setFee(Float.parseFloat(value));
               break;
            case 9:
               this.setBody(value);
               break;
            case 10:
               this.setOrderNo(value);
               break;
            case 11:
               this.setRate(Float.parseFloat(value));
               break;
            case 12:
               this.setDescription(value);
               break;
            case 13:
               this.setChannel(Integer.parseInt(value));
               break;
            case 14:
               this.setVersion(Integer.parseInt(value));
               break;
            default:
               this.putExtra(key, value);
            }
         }
      }

   }

   /**
    * Builds a new map on each call, and the anonymous subclass's initializer reads result, so
    * result must be non-null. Numbers become text through String.valueOf: for example, the default
    * fee 0.0F gives "0.0", which Float.parseFloat in the map constructor reads back as 0.0.
    */
   public static HashMap<String, String> toParamMap(PayResult result) {
      HashMap<String, String> map = new HashMap<String, String>() {
         {
            String s = String.valueOf(result.getVersion());
            this.put(StringDecrypt.decrypt2(new byte[0], 72), s);
            s = String.valueOf(result.getPayType());
            this.put(StringDecoder.decode(new byte[0], 18), s);
            // payAttribute is exported, but the map constructor never sets it. A round trip
            // through the map therefore leaves the new object's payAttribute at -1 unless
            // loadPayInfo is called.
            s = String.valueOf(result.getPayAttribute());
            this.put(StringDecoder.decode(new byte[0], 57), s);
            // String.valueOf turns a null orderNo, notifyUrl or statusMessage into the text
            // "null". In contrast, returnUrl, payUrl, description, body and subject are put as
            // they are and can end up as null values.
            s = String.valueOf(result.getOrderNo());
            this.put(StringDecrypt.decrypt2(new byte[0], 132), s);
            s = String.valueOf(result.getChannel());
            this.put(StringDecrypt.decrypt2(new byte[0], 29), s);
            s = String.valueOf(result.getNotifyUrl());
            this.put(StringDecrypt.decrypt2(new byte[0], 114), s);
            s = result.getReturnUrl();
            this.put(StringDecoder.decode(new byte[0], 152), s);
            s = String.valueOf(result.getResultCode());
            this.put(StringDecrypt.decrypt2(new byte[0], 4), s);
            s = result.getPayUrl();
            this.put(StringDecrypt.decrypt2(new byte[0], 79), s);
            s = String.valueOf(result.getStatusMessage());
            this.put(StringDecoder.decode(new byte[0], 45), s);
            s = result.getDescription();
            this.put(StringDecoder.decode(new byte[0], 139), s);
            s = String.valueOf(result.getExpireTime());
            this.put(StringDecrypt.decrypt2(new byte[0], 179), s);
            s = String.valueOf(result.getFee());
            this.put(StringDecrypt.decrypt2(new byte[0], 93), s);
            s = String.valueOf(result.getRate());
            this.put(StringDecrypt.decrypt2(new byte[0], 228), s);
            s = result.getBody();
            this.put(StringDecoder.decode(new byte[0], 245), s);
            s = result.getSubject();
            this.put(StringDecoder.decode(new byte[0], 27), s);
         }
      };
      // Extras go in last, so they overwrite any fixed entry with the same key. Entries with a
      // null or empty key, or a null value, are skipped.
      Iterator<Map.Entry<String, String>> iterator = result.getExtras().entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, String> entry = iterator.next();
         String key = entry.getKey();
         String value = entry.getValue();
         if (key != null && !key.equals("") && value != null) {
            map.put(key, value);
         }
      }

      return map;
   }

   public int getResultCode() {
      return this.resultCode;
   }

   public void setRate(float rate) {
      this.rate = rate;
   }

   public int getChannel() {
      return this.channel;
   }

   public String getOrderNo() {
      return this.orderNo;
   }

   public String getBody() {
      return this.body;
   }

   public int getPayType() {
      return this.payType;
   }

   public int getPayAttribute() {
      return this.payAttribute;
   }

   public String getDescription() {
      return this.description;
   }

   public String getReturnUrl() {
      return this.returnUrl;
   }

   // Codes -1 to -3 also set their status message; other codes leave it as it is
   public void setResultCode(int code) {
      this.resultCode = code;
      String message;
      switch(code) {
      case -3:
         message = StringDecoder.decode(new byte[0], 51);
         break;
      case -2:
         message = StringDecoder.decode(new byte[0], 178);
         break;
      case -1:
         message = StringDecoder.decode(new byte[0], 111);
         break;
      // The code is already stored at this point, so unmapped codes are still kept. For example,
      // setResultCode(0) after setResultCode(-1) leaves resultCode at 0 but keeps the message
      // chosen for -1.
      default:
         return;
      }

      this.statusMessage = message;
   }

   /**
    * Null becomes an empty string here, as in setDescription and setStatusMessage. setOrderNo,
    * setNotifyUrl, setReturnUrl, setBody and setSubject store null as given.
    */
   public void setPayUrl(String payUrl) {
      this.payUrl = payUrl == null ? "" : payUrl;
   }

   public String getSubject() {
      return this.subject;
   }

   public void setOrderNo(String orderNo) {
      this.orderNo = orderNo;
   }

   public void setNotifyUrl(String notifyUrl) {
      this.notifyUrl = notifyUrl;
   }

   /**
    * Overwrites any existing extra with the same key. A null key or value is stored as passed,
    * whereas the map constructor filters such entries on the way in and toParamMap skips them on
    * the way out.
    */
   public void putExtra(String key, String value) {
      this.extras.put(key, value);
   }

   public float getRate() {
      return this.rate;
   }

   public void setExpireTime(int expireTime) {
      this.expireTime = expireTime;
   }

   public String getPayUrl() {
      return this.payUrl;
   }

   public String getNotifyUrl() {
      return this.notifyUrl;
   }

   /**
    * Returns the live map rather than a copy, so changes a caller makes through it show up in
    * later toParamMap calls.
    */
   public HashMap<String, String> getExtras() {
      return this.extras;
   }

   public String getStatusMessage() {
      return this.statusMessage;
   }

   public int getVersion() {
      return this.version;
   }

   public void setDescription(String description) {
      this.description = description == null ? "" : description;
   }

   /**
    * Copies payType and payAttribute from the channel, overwriting any payType set earlier from a
    * map. A null channel throws NullPointerException.
    */
   public void loadPayInfo(PayChannel payChannel) {
      this.payType = payChannel.getPayType();
      this.payAttribute = payChannel.getPayAttribute();
   }

   public int getExpireTime() {
      return this.expireTime;
   }

   public void setPayType(int payType) {
      this.payType = payType;
   }

   public void setFee(float fee) {
      this.fee = fee;
   }

   public void setVersion(int version) {
      this.version = version;
   }

   public void setBody(String body) {
      this.body = body;
   }

   public void setChannel(int channel) {
      this.channel = channel;
   }

   /**
    * A message set after setResultCode stays in place. One set before it can be replaced if the
    * code is -1, -2 or -3.
    */
   public void setStatusMessage(String statusMessage) {
      this.statusMessage = statusMessage == null ? "" : statusMessage;
   }

   public float getFee() {
      return this.fee;
   }

   public void setReturnUrl(String returnUrl) {
      this.returnUrl = returnUrl;
   }

   public void setSubject(String subject) {
      this.subject = subject;
   }

}
