/*
 * Has a single setter that registers an AdResultListener, whose onResult receives one string.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.event.AdResultListener;

public interface AdItemListener {

    void setResultCallback(AdResultListener callback);
}
