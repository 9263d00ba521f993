package app.sdk.service;

/**
 * 事件上报接口
 */
public interface EventReporter {

    /**
     * 上报事件
     */
    void report(String eventId, int level, String message, String details);

    /**
     * 上报错误
     */
    void reportError(int code, String errorCode, String statusCode);
}
