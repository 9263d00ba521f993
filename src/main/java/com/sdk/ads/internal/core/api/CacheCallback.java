/*
 * Receives the lifecycle of a caching run: start, error, completion and saved file.
 */
package com.sdk.ads.internal.core.api;

public interface CacheCallback {
    void onStart();

    void onError(String error);

    void onComplete(String path, String eTag);

    void onFileSaved(String path, String eTag);
}
