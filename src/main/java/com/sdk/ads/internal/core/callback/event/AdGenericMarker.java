/*
 * A generic type with no methods; AdController.setResultListener takes it as a raw type.
 */
package com.sdk.ads.internal.core.callback.event;

public interface AdGenericMarker<T> {
}
