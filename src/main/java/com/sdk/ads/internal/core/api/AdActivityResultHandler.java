/*
 * Adds one activity-result hook, taking the Activity, request code, result code and Intent, to the
 * inherited lifecycle callbacks.
 */
package com.sdk.ads.internal.core.api;

import android.app.Activity;
import android.content.Intent;

public interface AdActivityResultHandler extends AdLifecycleCallbacks {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
