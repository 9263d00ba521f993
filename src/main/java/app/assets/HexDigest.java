/*
 * Turns byte arrays into hex text and hashes strings into hex digests. byteToHex maps each byte to
 * two entries of HEX_DIGITS, toHex repeats that across an array, and md5 runs a MessageDigest and
 * renders the result through toHex. md5Salted formats its digest on its own, without the table.
 */
package app.assets;

import java.security.MessageDigest;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public final class HexDigest {
    /**
     * byteToHex indexes this with a 4-bit value, so it must hold exactly 16 entries, one for each
     * nibble from 0 to 15.
     */
    public static final String[] HEX_DIGITS = {
            StringDecrypt.decrypt2(new byte[]{}, 0x37), StringDecrypt.decrypt2(new byte[]{}, 0x01), StringDecoder.decode(new byte[]{-9}, 0xc5),
            StringDecoder.decode(new byte[]{3}, 0x30), StringDecrypt.decrypt2(new byte[]{}, 0xde), StringDecoder.decode(new byte[]{54}, 0x03),
            StringDecoder.decode(new byte[]{46}, 0x18), StringDecrypt.decrypt2(new byte[]{}, 0x09), StringDecrypt.decrypt2(new byte[]{}, 0xb0),
            StringDecrypt.decrypt2(new byte[]{}, 0xc7), StringDecrypt.decrypt2(new byte[]{}, 0xc7), StringDecrypt.decrypt2(new byte[]{}, 0x57),
            StringDecrypt.decrypt2(new byte[]{}, 0xe7), StringDecrypt.decrypt2(new byte[]{}, 0x86), StringDecoder.decode(new byte[]{119}, 0x12),
            StringDecrypt.decrypt2(new byte[]{}, 0xd6)
    };

    public static String toHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        int i = 0;

        // An empty array gives an empty string, and a null array throws.
        while ( i < data.length ) {
            buf.append(byteToHex(data[i]));
            i++;
        }
        return buf.toString();
    }

    public static String byteToHex(byte b) {
        int n = b;
        // Shifts the signed byte into 0..255. For example, -1 becomes 255, which gives high nibble
        // 15 and low nibble 15.
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1]  + HEX_DIGITS[d2];
    }

    public static String md5(String s) {
        String tempS = null;
        try {
            tempS = new String(s);
            MessageDigest mc = MessageDigest.getInstance(  StringDecrypt.decrypt2(new byte[] {}, 0x9c));
            // getBytes uses the platform default charset.
            return toHex(mc.digest(tempS.getBytes()));
        } catch (Exception e) {
            // On failure this returns the input unchanged, or null when s itself was null, because
            // new String(s) throws before tempS is set.
            return tempS;
        }
    }

    public static String md5Salted(String text) {
        try {
            byte[] ant = new byte[]{0x41, 0x6b, 0x5a, 0x7a, 0x0a};
            byte[] b = MessageDigest.getInstance(  StringDecrypt.decrypt2(ant, 0x4f)).digest(text.getBytes());
            StringBuilder s = new StringBuilder();
            for (byte btem : b) {
                // OR-ing with 0xFFFFFF00 always yields eight hex digits, so substring(6) keeps the
                // last two and keeps any leading zero: 0x0A gives "ffffff0a" and then "0a".
                s.append(Integer.toHexString(btem & 0xFF | 0xFFFFFF00).substring(0x06));
            }
            return s.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns an empty string on failure, unlike md5, which returns its input.
            return "";
        }
    }
}
