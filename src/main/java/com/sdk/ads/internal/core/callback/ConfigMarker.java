/*
 * Three callbacks, data-ready with format, speed and bitrate strings, close, and an int status
 * change; AdPlayerController.setAdCallback takes this type.
 */
package com.sdk.ads.internal.core.callback;

public interface ConfigMarker {

    void onDataReady(String format, String speed, String bitrate);

    void onClose();

    void onStatusChanged(int code);
}
