package app.sdk.service;

/**
 * 字符串结果监听接口
 */
public interface StringListener {

    /**
     * 操作结果回调方法
     * 
     * @param result 操作返回的字符串结果
     */
    void onResult(String result);
}
