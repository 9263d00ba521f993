/*
 * Result passed to ResponseListener: a code and message fixed at construction plus an optional
 * string map.
 */
package app.sdk.service;

import java.util.HashMap;

/**
 * 统一响应对象
 */
public class SdkResponse {

    /**
     * 响应码
     */
    private int code;

    /**
     * 响应消息
     */
    private String message;

    /**
     * 扩展数据
     */
    private HashMap<String, String> extras;

    public SdkResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 获取响应消息
     */
    public String getMessage() {
        return message;
    }

    /**
     * 获取响应码
     */
    public int getCode() {
        return code;
    }

    /**
     * Null until setExtras is called.
     */
    public HashMap<String, String> getExtras() {
        return extras;
    }

    /**
     * 设置扩展数据
     */
    public void setExtras(HashMap<String, String> extras) {
        // Keeps the given map itself, so later changes by the caller show through.
        this.extras = extras;
    }
}
