/*
 * Keeps ad listeners keyed by ad id or by name, plus load callbacks keyed by name, and routes ad
 * lifecycle notifications to them. sharedInstance fetches the single registry kept by
 * InstanceRegistry for this class. Each notify method looks up its target and calls it only if one
 * is found, so ads with nothing registered are ignored. A dismissal drops the id entry after the
 * listener runs, so later notifications for that ad can only reach a listener through its name.
 */
package app.ad.manager;

import android.text.TextUtils;

import ads.nativead.builder.AdAction;
import app.assets.Logger;
import app.registry.InstanceRegistry;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import java.util.HashMap;

public class NativeAdRegistry extends InstanceRegistry {

    public static interface LoadCallback {

        public void onLoadEnd();

        public void onLoadStart(AdInfo ad);

        public void onLoadResult(AdInfo ad, LoadResult res);

    }

    /**
     * Looked up by findLoadCallback and notifyLoadEnd; only these two read it.
     */
    public final HashMap<String, LoadCallback> loadCallbacks = new HashMap<String, LoadCallback>();


    public interface AdListener {
        public void onClicked(AdInfo adInfo);

        public void onAdShowed(AdInfo ad);

        public void onAdLoaded(AdInfo ad, LoadResult res);

        public void onAdOpened(AdInfo adInfo);

        public void onAdClosed(AdInfo adInfo);
    }

    /**
     * Used only when the id map has no entry for the ad.
     */
    public final HashMap<String, AdListener> adsByName = new HashMap<String, AdListener>();

    public final HashMap<Integer, AdListener> adsById = new HashMap<Integer, AdListener>();

    public static NativeAdRegistry sharedInstance() {
        return (NativeAdRegistry) getInstance(NativeAdRegistry.class);
    }

    public AdAction findAd(String name) {
        return AdManager.getManager().getAdActionByName(name);
    }

    public void notifyAdShown(AdInfo adInfo) {
        AdListener listener = findAdListener(adInfo);
        if (listener != null) {
            listener.onAdShowed(adInfo);
        }
    }

    public void notifyAdLoaded(AdInfo adInfo, LoadResult res) {
        AdListener listener = findAdListener(adInfo);
        if (listener != null) {
            listener.onAdLoaded(adInfo, res);
        }
    }

    public void notifyAdClosed(AdInfo adInfo) {
        LoadCallback callback = findLoadCallback(adInfo);
        if (callback != null) {
            callback.onLoadStart(adInfo);
        }
    }

    public void notifyLoadResult(AdInfo adInfo, LoadResult res) {
        LoadCallback callback = findLoadCallback(adInfo);
        if (callback != null) {
            callback.onLoadResult(adInfo, res);
        }

    }

    /**
     * Lookup by id wins over lookup by name. For example, if ad 7 named "x" has entries in both
     * maps, the id 7 listener is returned. With no id entry, the "x" entry is used. An empty name
     * or a null adInfo gives null.
     */
    public final AdListener findAdListener(AdInfo adInfo) {
        AdListener listener = null;
        if (adInfo != null) {
            if (adsById.size() > 0 && adsById.containsKey(adInfo.getAdId())) {
                listener = adsById.get(adInfo.getAdId());
            } else if (adsByName.size() > 0 && !TextUtils.isEmpty(adInfo.getAdName())) {
                listener = adsByName.get(adInfo.getAdName());
            }
        }
        return listener;
    }


    /**
     * Only the id entry is removed, so a listener registered by name stays registered.
     */
    public final void removeAdById(AdInfo adInfo) {
        if (adInfo != null) {
            if (adsById.size() > 0) {
                adsById.remove(adInfo.getAdId());
            }
        }
    }

    /**
     * Callbacks are found by name alone; an empty or null name yields null without a map lookup.
     */
    public final LoadCallback findLoadCallback(AdInfo adInfo) {
        LoadCallback callback = null;
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getAdName()))
            callback = loadCallbacks.get(adInfo.getAdName());
        return callback;
    }

    /**
     * Unlike findLoadCallback, the name is used as given, without an empty check.
     */
    public void notifyLoadEnd(String name) {
        LoadCallback callback = loadCallbacks.get(name);
        if (callback != null) {
            callback.onLoadEnd();
        }

    }

    public void notifyAdOpened(AdInfo adInfo) {
        AdListener listener = findAdListener(adInfo);
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 201),
                StringDecoder.decode(new byte[]{}, 249));
        if (listener != null) {
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 181),
                    StringDecrypt.decrypt2(new byte[]{}, 70));
            listener.onAdOpened(adInfo);
        }
    }

    public void notifyAdClicked(AdInfo adInfo) {
        AdListener listener = findAdListener(adInfo);
        if (listener != null) {
            listener.onClicked(adInfo);
        }
    }

    /**
     * The size logged is that of the name map, taken before the listener lookup.
     */
    public void notifyAdDismissed(AdInfo adInfo) {
        Logger.info(StringDecoder.decode(new byte[]{}, 106),
                StringDecrypt.decrypt2(new byte[]{}, 237) + adsByName.size());
        AdListener listener = findAdListener(adInfo);
        if (listener != null) {
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 157),
                    StringDecrypt.decrypt2(new byte[]{}, 249));
            listener.onAdClosed(adInfo);
            // The entry is removed only after onAdClosed has run, so the listener still receives
            // this event.
            removeAdById(adInfo);
        }
    }


}
