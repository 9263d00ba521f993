/*
 * Toggles an enabled flag for a given type, fetches info for a cdkey string with a Context, and
 * forwards a request code together with a ShowMarker.
 */
package com.sdk.ads.internal.core.api;

import android.content.Context;

import com.sdk.ads.internal.core.callback.ShowMarker;

public interface AdRequester {

    void setEnabled(boolean enabled, String type);

    void fetchInfo(Context context, String cdkey);

    void notifyEvent(int requestCode, ShowMarker marker);
}
