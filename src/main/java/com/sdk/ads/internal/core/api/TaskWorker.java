/*
 * Contract for receiving progress events, each carrying an AdDataMarker task.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.AdDataMarker;

public interface TaskWorker {
    void onProgressEvent(AdDataMarker task);
}
