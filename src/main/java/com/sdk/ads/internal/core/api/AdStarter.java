/*
 * Takes an app id through a setter and initializes with a Context.
 */
package com.sdk.ads.internal.core.api;

import android.content.Context;

public interface AdStarter {

    void setAppId(String appId);

    void init(Context context);
}
