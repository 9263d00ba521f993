package app.sdk.service;

/**
 * SDK 响应监听接口
 */
public interface ResponseListener {

    /**
     * SDK 操作结果回调
     * 
     * @param response SDK 响应对象
     */
    void onResult(SdkResponse response);
}
