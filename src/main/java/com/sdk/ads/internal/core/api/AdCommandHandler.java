/*
 * Keyed string storage: entries are saved, deleted and read by key, with each read getting a
 * caller-supplied default, plus a hook registration that accepts a ContextMarker.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.ContextMarker;

public interface AdCommandHandler {

    void saveData(String key, String data);

    void deleteEntry(String key);

    void registerHook(ContextMarker contextMarker);

    String getValue(String key, String defValue);
}
