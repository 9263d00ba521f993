/*
 * Has no members and acts purely as a type tag.
 */
package com.sdk.ads.internal.core.callback.event;

public interface AdCallbackMarker {
}
