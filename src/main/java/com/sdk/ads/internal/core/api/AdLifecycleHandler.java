package com.sdk.ads.internal.core.api;

/**
 * 生命周期管理
 */

public interface AdLifecycleHandler extends AdLifecycleCallbacks {


}
