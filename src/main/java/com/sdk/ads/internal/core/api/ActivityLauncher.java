/*
 * Declares four activity-facing requests: a share action taking a Context, image name, package
 * name and text, plus login, payment and logout requests that each take an Activity and a string.
 */
package com.sdk.ads.internal.core.api;

import android.app.Activity;
import android.content.Context;

public interface ActivityLauncher {

    void share(Context context, String imageName, String pkgName, String shareTxt);

    void requestLogin(Activity context, String str);

    void requestPay(Activity context, String data, String str);

    void requestLogout(Activity context, String str);
}
