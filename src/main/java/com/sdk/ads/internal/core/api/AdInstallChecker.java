/*
 * Pairs a boolean isInstalled query with an open action that takes a Context.
 */
package com.sdk.ads.internal.core.api;

import android.content.Context;

public interface AdInstallChecker {

    void open(Context context);

    boolean isInstalled();

}
