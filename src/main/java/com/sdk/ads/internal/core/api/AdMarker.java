/*
 * Declares no methods; types implement it only to be tagged.
 */
package com.sdk.ads.internal.core.api;

public interface AdMarker {
}
