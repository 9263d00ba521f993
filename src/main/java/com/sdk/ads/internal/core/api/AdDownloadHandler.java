/*
 * Two Context-based operations: install, and download, which also takes one string argument.
 */
package com.sdk.ads.internal.core.api;

import android.content.Context;

public interface AdDownloadHandler {

    void install(Context context);

    void download(Context context, String s);
}
