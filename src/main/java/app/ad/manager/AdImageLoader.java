/*
 * Makes sure a prepared ad has its main image and records that image's width and height in the
 * ad's parameter map. It asks AdManager to prepare the ad and then takes one of three paths:
 * download the first listed image asynchronously, reuse a big bitmap that is already set, or
 * report an error when the ad has no image, icon, media view or the exempt render type. Failures
 * to prepare or download go through the session's reportError.
 */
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
        // A null session returns silently, since there is nothing to report through.
        if (session == null) {
            return;
        }
        AdManager manager = AdManager.getManager();
        AdAction adAction = manager.prepareAd(session);
        // With no prepared action there is nothing to show, so an error is reported and no loading
        // starts.
        if (adAction == null) {
            String err = StringDecrypt.decrypt(new byte[]{}, 88);
            String tag = StringDecrypt.decrypt(new byte[]{}, 95);
            session.reportError(err, tag, "", "");
            return;
        }
        if (adAction.getImageList() != null && adAction.getImageList().size() > 0) {
            // Only the first image URL is loaded; other entries in the list are ignored.
            String imageUrl = adAction.getImageList().get(0);
            BitmapLoader loader = BitmapLoader.getInstance();
            AdManager am = AdManager.getManager();
            android.app.Application appRef = am.getApplication();
            // The callback can run after prepareImages returns, so its results reach only adAction
            // and its AdInfo, not the caller.
            loader.load(appRef, imageUrl, new BitmapLoader.AdLoadCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    // Keeps a bitmap that was set earlier, so a late or duplicate download neither
                    // replaces it nor rewrites its sizes.
                    if (adAction.getBigBitmap() != null) {
                        return;
                    }
                    adAction.setBigBitmap(bitmap);
                    AdInfo adInfo = adAction.getAdInfo();
                    if (adInfo != null) {
                        // Sizes are stored as decimal strings; for example, a 720 by 1280 bitmap
                        // puts "720" and "1280" under the two keys.
                        java.util.HashMap<String, String> params = adInfo.getParamMap();
                        if (params != null) {
                            String widthKey = StringDecoder.decode(new byte[]{}, 148);
                            String width = String.valueOf(bitmap.getWidth());
                            params.put(widthKey, width);
                            String heightKey = StringDecoder.decode(new byte[]{}, 178);
                            String height = String.valueOf(bitmap.getHeight());
                            params.put(heightKey, height);
                            String urlMessage = StringDecoder.decode(new byte[]{}, 248) + session.getAdName() + StringDecoder.decode(new byte[]{}, 145) + session.getAdName();
                            Logger.info(StringDecrypt.decrypt(new byte[]{}, 185), urlMessage);
                            String sizeMessage = StringDecoder.decode(new byte[]{}, 153) + bitmap.getWidth() + StringDecrypt.decrypt(new byte[]{}, 109) + bitmap.getHeight();
                            Logger.info(StringDecoder.decode(new byte[]{}, 1), sizeMessage);
                        }
                    }
                }

                @Override
                public void onFailure(String url, String err) {
                    String tag = StringDecoder.decode(new byte[]{}, 199);
                    String detail = StringDecoder.decode(new byte[]{}, 233) + url + StringDecrypt.decrypt(new byte[]{}, 51) + err;
                    // The URL and error text go into the detail, and adAction is left without a
                    // big bitmap.
                    session.reportError(tag, detail, "", "");
                }
            });
        } else if (adAction.getBigBitmap() != null) {
            // Reached only when there is no image list but a bitmap is already set, so the sizes
            // are recorded without a download.
            AdInfo adInfo = adAction.getAdInfo();
            if (adInfo != null) {
                java.util.HashMap<String, String> params = adInfo.getParamMap();
                if (params != null) {
                    String widthKey = StringDecoder.decode(new byte[]{}, 38);
                    String width = String.valueOf(adAction.getBigBitmap().getWidth());
                    params.put(widthKey, width);
                    String heightKey = StringDecrypt.decrypt(new byte[]{}, 216);
                    String height = String.valueOf(adAction.getBigBitmap().getHeight());
                    params.put(heightKey, height);
                }
            }
        }
        else if (TextUtils.isEmpty(adAction.getIconUrl()) && adAction.getMediaView() == null
                && !TextUtils.equals(adAction.getRenderType(), StringDecrypt.decrypt(new byte[]{}, 14))) {
            // Reached when the action has no image list, no bitmap, no icon URL and no media view,
            // and its render type differs from the one compared above. Ads with an icon or media
            // view pass without an error.
            String err = StringDecoder.decode(new byte[]{}, 103);
            String tag = StringDecoder.decode(new byte[]{}, 19);
            session.reportError(err, tag, "", "");
        }
    }
}
