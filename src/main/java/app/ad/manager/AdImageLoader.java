package app.ad.manager;

import app.assets.Logger;
import ads.nativead.builder.AdAction;
import app.bitmap.load.BitmapLoader;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class AdImageLoader {
    public static void prepareImages(AdInfo session) {
        if (session == null) {
            return;
        }
        AdManager mgr = AdManager.getAdManager();
        AdAction adAction = mgr.prepareAd(session);
        if (adAction == null) {
            String err = StringDecrypt.decrypt(new byte[]{}, 88);
            String tag = StringDecrypt.decrypt(new byte[]{}, 95);
            session.reportError(err, tag, "", "");
            return;
        }
        if (adAction.getImageList() != null && adAction.getImageList().size() > 0) {
            String imageUrl = (String) adAction.getImageList().get(0);
            BitmapLoader loader = BitmapLoader.getInstance();
            AdManager am = AdManager.getAdManager();
            android.app.Application appRef = am.getApplication();
            loader.load(appRef, imageUrl, new BitmapLoader.AdLoadCallback() {
                @Override
                public void onSuccess(String url, Bitmap bmp) {
                    if (bmp == null) {
                        return;
                    }
                    if (adAction.getBigBitmap() != null) {
                        return;
                    }
                    adAction.setBigBitmap(bmp);
                    AdInfo sessionData = adAction.getADParam();
                    if (sessionData != null) {
                        java.util.HashMap<String, String> params = sessionData.getParamMap();
                        if (params != null) {
                            String k1 = StringDecoder.decode(new byte[]{}, 148);
                            String v1 = String.valueOf(bmp.getWidth());
                            params.put(k1, v1);
                            String k2 = StringDecoder.decode(new byte[]{}, 178);
                            String v2 = String.valueOf(bmp.getHeight());
                            params.put(k2, v2);
                            String msg1 = StringDecoder.decode(new byte[]{}, 248) + session.getUrl() + StringDecoder.decode(new byte[]{}, 145) + session.getSessionKey();
                            Logger.info(StringDecrypt.decrypt(new byte[]{}, 185), msg1);
                            String msg2 = StringDecoder.decode(new byte[]{}, 153) + bmp.getWidth() + StringDecrypt.decrypt(new byte[]{}, 109) + bmp.getHeight();
                            Logger.info(StringDecoder.decode(new byte[]{}, 1), msg2);
                        }
                    }
                }

                @Override
                public void onFailure(String url, String err) {
                    String tag = StringDecoder.decode(new byte[]{}, 199);
                    String detail = StringDecoder.decode(new byte[]{}, 233) + url + StringDecrypt.decrypt(new byte[]{}, 51) + err;
                    session.reportFailure(tag, detail, "", "");
                }
            });
        } else if (adAction.getBigBitmap() != null) {
            AdInfo sessionData = adAction.getADParam();
            if (sessionData != null) {
                java.util.HashMap<String, String> params = sessionData.getParamMap();
                if (params != null) {
                    String k1 = StringDecoder.decode(new byte[]{}, 38);
                    String v1 = String.valueOf(adAction.getBigBitmap().getWidth());
                    params.put(k1, v1);
                    String k2 = StringDecrypt.decrypt(new byte[]{}, 216);
                    String v2 = String.valueOf(adAction.getBigBitmap().getHeight());
                    params.put(k2, v2);
                }
            }
        }
        else if (TextUtils.isEmpty(adAction.getIconUrl()) && adAction.getMediaView() == null
                && !TextUtils.equals(adAction.getRenderType(), StringDecrypt.decrypt(new byte[]{}, 14))) {
            String err = StringDecoder.decode(new byte[]{}, 103);
            String tag = StringDecoder.decode(new byte[]{}, 19);
            session.reportFailure(err, tag, "", "");
        }
    }
}
