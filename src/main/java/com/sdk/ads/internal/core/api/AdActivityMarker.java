/*
 * Declares nothing of its own, so implementers carry only the inherited lifecycle callbacks.
 */
package com.sdk.ads.internal.core.api;

public interface AdActivityMarker extends AdLifecycleCallbacks {
}
