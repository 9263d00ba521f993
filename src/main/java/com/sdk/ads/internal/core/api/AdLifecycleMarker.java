/*
 * Adds nothing to the inherited lifecycle callbacks.
 */
package com.sdk.ads.internal.core.api;

public interface AdLifecycleMarker extends AdLifecycleCallbacks {
}
