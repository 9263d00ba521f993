/*
 * Binds a View with a location, ad size and device id, unbinds it, and answers a readiness check
 * and a five-argument canShow query.
 */
package com.sdk.ads.internal.core.api;

import android.view.View;

/**
 * View 相关
 */

public interface AdViewController {

    void bindView(View view, int location, String adSize, String deviceId);

    void unbindView();

    boolean isReady();

    boolean canShow(String key, String customData, boolean hasError, boolean realShow, boolean shouldReport);


}
