/*
 * Declares no methods and is used only as a type.
 */
package com.sdk.ads.internal.core.api;

public interface AdLoaderMarker {
}
