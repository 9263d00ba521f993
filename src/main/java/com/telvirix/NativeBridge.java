/*
 * Declares static entry points into a native library, together with a single static listener slot
 * through which results reach Java. dispatchResult and dispatchLoaded forward to whatever listener
 * setListener last stored and drop the event when none is set. The class cannot be instantiated
 * and keeps no state beyond that one listener.
 */
package com.telvirix;

/** Bridge to the native runtime library: the native method names are the library's own symbols. */
public final class NativeBridge {

  /**
   * Result codes 0 through 8 are plain consecutive ints, and nothing in this class checks that a
   * dispatched code falls in this range.
   */
  public static final int CODE_0 = 0;
  public static final int CODE_1 = 1;
  public static final int CODE_2 = 2;
  public static final int CODE_3 = 3;
  public static final int CODE_4 = 4;
  public static final int CODE_5 = 5;
  public static final int CODE_6 = 6;
  public static final int CODE_7 = 7;
  public static final int CODE_8 = 8;

  /**
   * Receives result codes from dispatchResult and a load signal from dispatchLoaded.
   */
  public interface ResultListener {

    void onResult(int resultCode);

    void onLoaded();
  }

  /**
   * Only one listener is held at a time: a later setListener replaces the earlier one, and passing
   * null stops all delivery.
   */
  private static ResultListener listener;

  private NativeBridge() {}

  /**
   * 将结果码转发给已设置的监听器
   *
   * @param resultCode 结果码
   */
  public static void dispatchResult(int resultCode) {
    // The null check turns a dispatch that comes before setListener into a no-op rather than an
    // exception. The code is passed through unchanged, so any int, not only CODE_0 to CODE_8,
    // reaches the listener.
    if (listener != null) {
      listener.onResult(resultCode);
    }
  }

  /**
   * Follows the same drop-when-unset rule as dispatchResult, here for the load signal.
   */
  public static void dispatchLoaded(){
    if (listener != null){
      listener.onLoaded();
    }
  }

  /**
   * 设置结果监听器
   *
   * @param resultListener 结果监听器
   */
  public static void setListener(ResultListener resultListener) {
    listener = resultListener;
  }

  /**
   * On the Java side, the parameter names are all that is stated about each native method, and no
   * argument is checked here before the call crosses into native code.
   */
  public static native void BpdKuEskFBjSGnYDnWAp(int api, int mode, int gameId, String channelName, int marketNumber);

  public static native boolean DmEEfNBUKBBDLVeThN();

  public static native int EMFIbD();

  public static native void EYdeNT(int gameId, int marketNumber);

  public static native boolean FCVySvWsHkLYyWmJ(String deviceCode);

  public static native boolean FnhYcxsjjkyJRRGRVNYg();

  public static native void GIwCyd(boolean push);

  public static native void GVMDnsrqSV();

  public static native void HkvqER(String configJson);

  public static native void JctXIcm();

  public static native void KBhOnJWtF(int actionId, int depth);

  public static native void KtPohqPsnMKIPwDfm(int capacity, int elementSize, int offset);

  public static native int LVCMDfxfEAmTtJixu();

  public static native String LllljGLSIpJiPbrLRA(String input);

  public static native void NKcHzjCML();

  /**
   * Takes a URL, three timeout values, an int flag named immediate and a maximum file length, and
   * returns a String; the units of the timeouts are not stated on the Java side.
   */
  public static native String OTlovJzKq(String url, int connectTimeout, int responseTimeout, int readTimeout, int immediate, int maxFileLength);

  public static native void PGIJBNmDR();

  public static native String PidgrQOFkOTSqMVBfbnU(String input);

  public static native boolean QmEtfgMzPlnjK(String paramJson);

  public static native void RrXhUx(String processName, int level, int memoryMb);

  public static native void SBAIYm(int orderType, int orderId, int productId, String phoneNumber);

  public static native String TNOfGxifmKhzBRNXh();

  public static native void TPSIhyKxjzqxJt(int categoryId);

  public static native boolean TgnAP(String json);

  public static native void TjEJpw(int feedbackType);

  public static native void VUIjPWIVkw(String fileToken);

  public static native void VnZpIn(String callbackToken);

  public static native String VsGNg(String keyMaterial);

  public static native void WYsMrbYSYALS(String requestToken);

  public static native boolean XQjuo(String requestJson);

  public static native void XdDFHV();

  public static native boolean brgVZKEq(String transactionToken);

  public static native boolean buFLLgRiDZ(String fileToken, String signatureHex);

  public static native void cETRFGURVmITzPLlPq(int orderId, int productId);

  public static native void cePCeEG(String optionJson);

  public static native String dQKZk(String algorithm);

  public static native boolean dsTT();

  public static native void fkpiJS(String chunkToken);

  public static native void glBJDSDMjxWzGGq(String headerToken);

  public static native int hwNdrLczGOM(String session, int messageId, int length);

  public static native void kUNwziAFknQGYx(int responseCode, int taskFlag, int codeValue);

  public static native String kefgplLqlbBdAFkiZWI(String algorithm);

  public static native void kjzVLINGDZEiEmQk(int taskId, int code);

  public static native int lMckftJyTNSM(String md5);

  public static native boolean lUPfCA(String responseJson);

  public static native String lchqb(String key);

  public static native void mCuKlLNgeRLppoPziYu(String md5);

  public static native int mOyEYhVOGGbYqs(String signature);

  public static native void mzUbOt(String paymentToken, int amount, int payChannel, int orderStatus, int errorCode);

  public static native int nWzNZAwnLpVFOwkeg();

  public static native int qTbeTmN();

  public static native boolean tOZmrVgUdtCXNbvPD(String transactionToken, int packageCount);

  public static native void yEposB(int gameId);

  public static native void yqQCZM(int errorCode, String data);

  public static native String zQVPtX(String encodeValue, String key);

  public static native boolean zUxYxdV(String productId);

  public static native void zeIYQVWHRvysijQZ(String boolValue);
}
