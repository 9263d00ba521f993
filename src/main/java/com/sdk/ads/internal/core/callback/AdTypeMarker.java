/*
 * Has no methods; AdWebController.setListener accepts it.
 */
package com.sdk.ads.internal.core.callback;

public interface AdTypeMarker {
}
