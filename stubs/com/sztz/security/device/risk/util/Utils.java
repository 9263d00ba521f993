/*
 * Stand-in for the device-risk SDK helper (com.sztz.security.device.risk.util.Utils): keeps the app id
 * and channel it is configured with. Its request ids come from the risk server, which does not exist
 * here, so they stay empty.
 */
package com.sztz.security.device.risk.util;

public class Utils {
    public static String appId = "";
    public static String channel = "";

    public static void configure(String appId, String channel) {
        Utils.appId = appId == null ? "" : appId;
        Utils.channel = channel == null ? "" : channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getDebugMode() {
        return 0;
    }

    public static String getSafeGuardRequestId() {
        return "";
    }

    public static String getFindDeviceOnlyCode() {
        return "";
    }

    public static String getBehaviorRepairRequestId() {
        return "";
    }

    public static String getCodeWordType() {
        return "";
    }
}
