/*
 * Receives a single result string and is registered through AdItemListener.setResultCallback.
 */
package com.sdk.ads.internal.core.callback.event;

public interface AdResultListener {

    void onResult(String result);
}
