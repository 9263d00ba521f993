/*
 * A single int-code callback with the same shape as OnCodeCallback and OnCodeListener.
 */
package com.sdk.ads.internal.core.callback;

public interface OnCodeHandler {

    void onCodeReady(int code);
}
