package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.ConfigMarker;

public interface AdPlayerController {

    void cancel();

    void init();

    void setUrl(String url);

    void start();

    void stop();

    /**
     * callback is a ConfigMarker, which carries the three player callbacks.
     */
    void setAdCallback(ConfigMarker callback);

    void release();
}
