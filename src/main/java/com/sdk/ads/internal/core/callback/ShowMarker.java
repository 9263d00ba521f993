/*
 * Has no methods; AdRequester.notifyEvent takes it along with a request code.
 */
package com.sdk.ads.internal.core.callback;

public interface ShowMarker {
}
