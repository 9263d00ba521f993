/*
 * Covers init, loadUrl, two script entry points (execute and evaluate), onShow, cancel and clear,
 * plus an AdTypeMarker listener.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.AdTypeMarker;

public interface AdWebController {

    void cancel();

    void init();

    void loadUrl(String url);

    void execute(String js);

    void evaluate(String script);

    void onShow();

    void setListener(AdTypeMarker listener);

    void clear();
}
