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

    public final HashMap<String, LoadCallback> loadCallbacks = new HashMap<String, LoadCallback>();


    public interface AdListener {
        public void onClicked(AdInfo adInfo);

        public void onAdShowed(AdInfo ad);

        public void onAdLoaded(AdInfo ad, LoadResult res);

        public void onAdOpened(AdInfo adInfo);

        public void onAdClosed(AdInfo adInfo);
    }

    public final HashMap<String, AdListener> adsByName = new HashMap<String, AdListener>();

    public final HashMap<Integer, AdListener> adsById = new HashMap<Integer, AdListener>();

    public static NativeAdRegistry sharedInstance() {
        return (NativeAdRegistry) getInstance(NativeAdRegistry.class);
    }

    public AdAction findAd(String vaId) {
        AdAction adParam = AdManager.getAdManager().getAdParamByName(vaId);
        return adParam;
    }

    public void notifyAdShown(AdInfo iType) {
        AdListener listener = findAdListener(iType);
        if (listener != null) {
            listener.onAdShowed(iType);
        }
    }

    public void notifyAdEvent(AdInfo iType, LoadResult res) {
        AdListener listener = findAdListener(iType);
        if (listener != null) {
            listener.onAdLoaded(iType, res);
        }
    }

    public void notifyAdClosed(AdInfo iType) {
        LoadCallback vc = findLoadCallback(iType);
        if (vc != null) {
            vc.onLoadStart(iType);
        }
    }

    public void notifyLoadResult(AdInfo adInfo, LoadResult res) {
        LoadCallback vc = findLoadCallback(adInfo);
        if (vc != null) {
            vc.onLoadResult(adInfo, res);
        }

    }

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


    public final void removeAdById(AdInfo adInfo) {
        if (adInfo != null) {
            if (adsById.size() > 0) {
                adsById.remove(adInfo.getAdId());
            }
        }
    }

    public final LoadCallback findLoadCallback(AdInfo iType) {
        LoadCallback vc = null;
        if (iType != null && !TextUtils.isEmpty(iType.getAdName()))
            vc = loadCallbacks.get(iType.getAdName());
        return vc;
    }

    public void notifyLoadEnd(String vaId) {
        LoadCallback vc = loadCallbacks.get(vaId);
        if (vc != null) {
            vc.onLoadEnd();
        }

    }

    public void notifyAdOpened(AdInfo adResult) {
        AdListener listener = findAdListener(adResult);
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 201),
                StringDecoder.decode(new byte[]{}, 249));
        if (listener != null) {
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 181),
                    StringDecrypt.decrypt2(new byte[]{}, 70));
            listener.onAdOpened(adResult);
        }
    }

    public void notifyAdClicked(AdInfo adResult) {
        AdListener listener = findAdListener(adResult);
        if (listener != null) {
            listener.onClicked(adResult);
        }
    }

    public void notifyAdDismissed(AdInfo adResult) {
        Logger.info(StringDecoder.decode(new byte[]{}, 106),
                StringDecrypt.decrypt2(new byte[]{}, 237) + adsByName.size());
        AdListener listener = findAdListener(adResult);
        if (listener != null) {
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 157),
                    StringDecrypt.decrypt2(new byte[]{}, 249));
            listener.onAdClosed(adResult);
            removeAdById(adResult);
        }
    }


}
