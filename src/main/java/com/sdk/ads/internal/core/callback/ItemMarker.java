/*
 * Has no methods; AdResultHandler.setResultHandler accepts it.
 */
package com.sdk.ads.internal.core.callback;

public interface ItemMarker {
}
