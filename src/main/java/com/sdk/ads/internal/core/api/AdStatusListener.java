/*
 * Status callbacks for init, opening, int progress, success with an event string, and failure with
 * a reason code and resource id.
 */
package com.sdk.ads.internal.core.api;

public interface AdStatusListener {

    void onOpened();

    void onFailed(int reason, String resourceId);

    void init();

    void onSuccess(String event);

    void onProgress(int progress);
}
