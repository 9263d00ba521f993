/*
 * Covers init, start and stop, a tag setter, an int state query and an AdStateMarker listener.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.AdStateMarker;

public interface AdLoader {

    void stop();

    void setTag(String TAG);

    void start();

    int getState();

    void setStateListener(AdStateMarker listener);

    void init();
}
