/*
 * Stand-in for the host game SDK framework's app log context: holds the device id that the host's
 * servers gave this device.
 */
package com.bytedance.ttgame.framework.module.applog;

public class AppLogContext {

    private static final AppLogContext INSTANCE = new AppLogContext();

    public String serverDeviceId;

    public static AppLogContext getInstance() {
        return INSTANCE;
    }

    public String getServerDeviceId() {
        return serverDeviceId;
    }
}
