/*
 * Adds new-intent and activity-result hooks on top of the lifecycle callbacks inherited from
 * AdLifecycleCallbacks.
 */
package com.sdk.ads.internal.core.api;

import android.app.Activity;
import android.content.Intent;

/**
 * activity 相关的
 */

public interface AdActivityLifecycleHandler extends AdLifecycleCallbacks {

    void handleNewIntent(Intent intent);

    void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

}
