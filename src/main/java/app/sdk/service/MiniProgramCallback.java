package app.sdk.service;

/**
 * 小程序/拉起应用结果回调
 */
public interface MiniProgramCallback {

    /**
     * 拉起应用的结果
     */
    void onLaunchAppResult(String eventId, int level, String message, String details);

    /**
     * 拉起小程序的结果
     */
    void onLaunchMiniProgramResult(int code, String errorCode, String statusCode);
}
