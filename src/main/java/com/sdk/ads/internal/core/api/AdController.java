/*
 * Controller contract covering setup with a Context, config lookup by key, timeout, debug and
 * retry-count settings, reset and release, and ad loading by placement and ad type with an
 * AdInfoMarker listener; result listeners are passed as a raw AdGenericMarker.
 */
package com.sdk.ads.internal.core.api;

import android.content.Context;

import com.sdk.ads.internal.core.callback.AdInfoMarker;
import com.sdk.ads.internal.core.callback.event.AdGenericMarker;

public interface AdController {

    int getRetryCount();

    void setResultListener(AdGenericMarker adGenericMarker);

    void initialize(Context context);

    String getConfigValue(String key);

    void release();

    void setTimeout(int timeout);

    void setDebug(boolean debug);

    void reset();

    void loadAd(String placement, String adType, AdInfoMarker listener);
}
