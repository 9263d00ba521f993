/*
 * A callback for a changed int code, shaped like OnCodeCallback.
 */
package com.sdk.ads.internal.core.callback;

public interface OnCodeListener {

    void onCodeChanged(int code);
}
