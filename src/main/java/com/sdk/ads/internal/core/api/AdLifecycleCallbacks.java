/*
 * Base set of eight hooks that several interfaces here extend: init, application attach and
 * creation, context attach, and activity created, started, resumed and paused; an implementer of
 * any extending interface must supply all eight.
 */
package com.sdk.ads.internal.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface AdLifecycleCallbacks {

    void onInit();

    void onAttachApplication(Application application, Context newBase);

    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onAttachContext(Context context);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onApplicationCreated(Application application);
}
