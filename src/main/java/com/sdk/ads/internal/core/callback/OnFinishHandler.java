/*
 * A no-argument finish callback with the same shape as OnFinishCallback and OnFinishListener.
 */
package com.sdk.ads.internal.core.callback;

public interface OnFinishHandler {

    void onFinish();
}
