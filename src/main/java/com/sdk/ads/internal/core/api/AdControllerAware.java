/*
 * Adds a setter that registers an OnFinishListener to the inherited lifecycle callbacks.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.OnFinishListener;

public interface AdControllerAware extends AdLifecycleCallbacks {

    void setInitFinishListener(OnFinishListener listener);
}
