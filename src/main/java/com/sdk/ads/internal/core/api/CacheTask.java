/*
 * Contract for a cache job that takes a state callback and a file name, reports a priority, and
 * can be initialized and started.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.AdStateMarker;

public interface CacheTask {
    void configure(AdStateMarker callback);
    void setFileName(String fileName);
    int getPriority();
    void start();
    void init();
    void getQueueLimit();
}
