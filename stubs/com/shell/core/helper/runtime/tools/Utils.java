/*
 * Stand-in for the packer shell's runtime tools: the codes the shell stamps into a packed build
 * (app, channel, device, user). An unpacked build has none, so each is empty.
 */
package com.shell.core.helper.runtime.tools;

public final class Utils {
    private Utils() {
    }

    public static String getAppCode() {
        return "";
    }

    public static String getChannelCode() {
        return "";
    }

    public static String getDeviceCode() {
        return "";
    }

    public static String getUserCode() {
        return "";
    }

    // The notify url: the base followed by the path.
    public static String buildNotifyUrl(String base, String path) {
        return base + path;
    }
}
