/*
 * Has no methods; AdSession.setListener accepts it.
 */
package com.sdk.ads.internal.core.callback;

public interface LoadMarker {
}
