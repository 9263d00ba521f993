/*
 * Has a single setter that registers an OnFinishCallback, whose onFinish takes no arguments.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.OnFinishCallback;

public interface AdSettingsListener {

    void setFinishListener(OnFinishCallback callback);
}
