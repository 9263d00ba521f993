/*
 * Declares static entry points whose bodies live in native code, and routes responses coming back
 * to one Java listener. Callers hand status, message and JSON text to dispatchResponse, which
 * forwards them to whatever setListener stored last. The listener is a single static field, so
 * registering again replaces the previous one, and until one is set each response is only logged
 * as an error and then dropped.
 */
package com.belviren;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.util.Log;

public class NativeBridge {

    /**
     * These have no Java body; calling one before its native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void tXzRwzB();
    public static native void BcsZqe(int networkType);
    public static native void uBsFddmnEJxsYuHqzW();
    public static native void IcYjT(String adUnitId, int adType, float adValue);
    public static native void HJyOIVQMwYc();
    public static native void jekGg(String adType, int isSuccess, float purchaseRevenue);
    public static native void cGcxpfFX();
    public static native void mGVjITGlEGKHAfjX(int purchaseSource, String callbackKey, int isSuccess);
    public static native void ZsYiXcKfgqQBFhBthuH(String currencyCode, String amountValue, float revenue);
    public static native void HTTCexgRVX();
    public static native void mGcMwpbKPjfnK(String errorCode, String source, String detailMessage, String extraMessage);
    public static native void wWuFgWkbhehHJGf();
    public static native void FEic(String eventType, String uniqueId, String timestamp, String userId);
    public static native void wwernVexUEhJJfFh(String tokenKey);
    public static native void XQAOqsWvGFNXwqrhooEc(String userId, float purchaseValue);
    public static native void YcFWSjDTJWtNOJqD(String errorCode, String errorLevel, float errorValue);
    public static native void yEjvKJgXmJpP(String orderId);
    public static native void fegq(String eventTime,String orderId, String productIds, float totalAmount, String currency,  String customParams, String deviceInfo );
    public static native void CZAcJVRfGe(String adName, int result, float adValue);
    public static native void MmAMKHyykutWKKSHkw(String eventType, String errorCode);

    /**
     * Shared by every caller of this class and null until setListener runs; passing null later
     * puts dispatchResponse back on the logging path.
     */
    private static ResponseListener listener;

    public static void setListener(ResponseListener listener) {
        NativeBridge.listener = listener;
    }

    public static void dispatchResponse(int status, String message, String jsonResponse) {
        if (listener != null) {
            listener.onResponse(status, message, jsonResponse);

        } else {
            // With no listener the response is not queued or retried, so anything dispatched
            // before registration is lost.
            Log.e(StringDecrypt.decrypt2(new byte[]{}, 59), StringDecoder.decode(new byte[]{},165));
        }
    }

    public interface ResponseListener {
        void onResponse(int status, String message, String jsonResponse);
    }

}
