/*
 * Declares no methods, so it serves only as a type.
 */
package com.sdk.ads.internal.core.callback;

public interface AdDataMarker {
}
