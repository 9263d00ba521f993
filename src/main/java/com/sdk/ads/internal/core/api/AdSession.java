/*
 * Session contract with init, a load from a string, show, play and report actions, cancel and
 * destroy, plus a LoadMarker listener.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.LoadMarker;

public interface AdSession {

    void cancel();

    void setListener(LoadMarker listener);

    void init();

    void load(String res);

    void show();

    void play(String playAction);

    void report(String reportAction);

    void destroy();
}
