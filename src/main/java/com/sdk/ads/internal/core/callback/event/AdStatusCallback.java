/*
 * Declares the same three callbacks as ConfigMarker, but as an unrelated type, so an
 * implementation of one cannot be passed where the other is expected.
 */
package com.sdk.ads.internal.core.callback.event;

public interface AdStatusCallback {

    void onDataReady(String format, String speed, String bitrate);

    void onClose();

    void onStatusChanged(int code);
}
