/*
 * Has no methods; AdCommandHandler.registerHook accepts it.
 */
package com.sdk.ads.internal.core.callback;

public interface ContextMarker {
}
