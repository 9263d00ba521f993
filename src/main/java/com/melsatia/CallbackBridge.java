/*
 * Declares native entry points and a one-slot relay that passes responses back to Java code.
 * dispatchResponse forwards status, message and JSON to the listener last given to setListener.
 * The listener is one shared static, so a second registration replaces the first, and responses
 * arriving before any registration are logged and discarded.
 */
package com.melsatia;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.util.Log;

public class CallbackBridge {
    /**
     * All of these are implemented in a native library, which must be loaded before any of them is
     * called.
     */
    public static native void OkRJFIvSiyNTyQYdo(int loginType);

    public static native void XmKrdCuc(String registerType, String userId, String accountMethod,String iconBase64);

    public static native void rYGoUcftezxDmUF(int isSuccess, float serverTime);

    public static native void lCUOyf();

    public static native void gRIrZLOGs();
    public static native void hDUUjPEDQri();
    public static native void veXlsY(int actionType);

    public static native void kLYdjxRrbLNULkLpjxNT(int code, int serverTimestamp);


    public static native void sznCCA();
    public static native void NWyr();
    public static native void kIAEDn(int reportResult, int serverTimestamp);


    /**
     * Static and shared by all callers; null until setListener is called.
     */
    private static CallbackResponseListener listener;

    public static void setListener(CallbackResponseListener listener) {
        CallbackBridge.listener = listener;
    }

    public static void dispatchResponse(int status, String message, String jsonResponse) {
        if (listener != null) {
            listener.onResponse(status, message, jsonResponse);
        } else {
            // Nothing is buffered here, so a response dispatched before a listener exists is lost.
            Log.e(StringDecrypt.decrypt2(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 180));
        }
    }

    public interface CallbackResponseListener {
        void onResponse(int status, String message, String jsonResponse);
    }
}
