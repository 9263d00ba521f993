/*
 * An event callback taking an int code and a message, plus a no-argument completion call.
 */
package com.sdk.ads.internal.core.callback.event;

public interface AdEventCallback {

    void onEvent(int what, String message);

    void onComplete();
}
