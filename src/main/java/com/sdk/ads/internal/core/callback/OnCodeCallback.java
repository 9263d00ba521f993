/*
 * Receives an int code; AdNetworkAdapter.dispatchResult takes one of these.
 */
package com.sdk.ads.internal.core.callback;

public interface OnCodeCallback {

    void onCodeReceived(int code);
}
