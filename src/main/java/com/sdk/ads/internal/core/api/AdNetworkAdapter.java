/*
 * Adapter contract built around codes and item ids: readiness and per-item support checks, version
 * lookup by item id and package name, parsing a code into a JSONObject, error and status
 * reporting, a feature check from a cancel flag, code and message, and dispatch of a result to an
 * OnCodeCallback.
 */
package com.sdk.ads.internal.core.api;

import com.sdk.ads.internal.core.callback.OnCodeCallback;

import org.json.JSONObject;

public interface AdNetworkAdapter {

    int getVersion(String itemId, String pkgName);

    void reset();

    JSONObject parseResponse(String code, boolean ready);

    boolean isReady();

    void onError(int code, String message, String str);

    boolean checkFeature(boolean cancel, String code, String message);

    boolean isSupported(String itemId);

    void dispatchResult(OnCodeCallback codeRes, int result, String packageName, String data);

    void onStatus(int code, String message);
}
