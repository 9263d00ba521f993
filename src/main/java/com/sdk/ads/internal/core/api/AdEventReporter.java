/*
 * Adds two event sinks to the lifecycle callbacks: one takes a Context, an event name and a
 * string-valued map, the other a key and an object-valued map.
 */
package com.sdk.ads.internal.core.api;

import android.content.Context;

import java.util.HashMap;

public interface AdEventReporter extends AdLifecycleCallbacks {

    void reportEvent(Context context, String eventName, HashMap<String, String> eventData);

    void trackEvent(String key, HashMap<String, Object> props);
}
