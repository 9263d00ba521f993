/*
 * Has no methods; AdLoader.setStateListener accepts it.
 */
package com.sdk.ads.internal.core.callback;

public interface AdStateMarker {
}
