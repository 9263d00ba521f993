/*
 * Has a single setter that registers an ItemMarker, a type that declares no methods.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.ItemMarker;

public interface AdResultHandler {

    void setResultHandler(ItemMarker handler);
}
