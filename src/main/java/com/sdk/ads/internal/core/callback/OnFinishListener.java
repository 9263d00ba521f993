/*
 * A no-argument finish callback registered through AdControllerAware.setInitFinishListener.
 */
package com.sdk.ads.internal.core.callback;

public interface OnFinishListener {

    void onFinish();
}
