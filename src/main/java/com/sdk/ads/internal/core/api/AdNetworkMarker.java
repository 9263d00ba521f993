/*
 * Has no members; it works only as a type.
 */
package com.sdk.ads.internal.core.api;

public interface AdNetworkMarker {
}
