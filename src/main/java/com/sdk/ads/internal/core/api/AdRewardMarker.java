/*
 * Adds no methods of its own, only the inherited lifecycle callbacks.
 */
package com.sdk.ads.internal.core.api;

public interface AdRewardMarker extends AdLifecycleCallbacks {
}
