/*
 * Has no methods; AdCloseListener.setCloseHandler accepts it.
 */
package com.sdk.ads.internal.core.callback;

public interface CloseMarker {
}
