/*
 * Base for plugins that report a type and take application attach and create callbacks; mIsInited
 * starts false and becomes true only through onInitFinish.
 */
package com.sdk.plugin.core;

import android.app.Application;
import android.content.Context;

public abstract class SdkPlugin {

  public boolean mIsInited = false;

  public abstract int getPayType();

  public abstract void attachBaseContext(Application application, Context context);
  public abstract void onCreate(Application application);

  public final boolean isInited() {
    return mIsInited;
  }

  public final void onInitFinish() {
    mIsInited = true;
  }

}
