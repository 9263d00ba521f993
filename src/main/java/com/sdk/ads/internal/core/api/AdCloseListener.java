/*
 * Has a single setter that hands the implementer a CloseMarker, a type that declares no methods.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.CloseMarker;

public interface AdCloseListener {

    void setCloseHandler(CloseMarker closeHandler);
}
