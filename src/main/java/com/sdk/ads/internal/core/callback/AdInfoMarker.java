/*
 * Has no methods; AdController.loadAd takes it as its listener.
 */
package com.sdk.ads.internal.core.callback;

public interface AdInfoMarker {
}
