/*
 * A no-argument finish callback, registered through AdSettingsListener.setFinishListener.
 */
package com.sdk.ads.internal.core.callback;

public interface OnFinishCallback {

    void onFinish();
}
