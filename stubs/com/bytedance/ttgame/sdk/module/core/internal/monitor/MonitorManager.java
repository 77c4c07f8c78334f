/*
 * Stand-in for the host game SDK framework's monitor, which uploads reports to the host's servers:
 * it keeps each report it gets, as SdkMonitorManager does, and takes status rates and durations too.
 */
package com.bytedance.ttgame.sdk.module.core.internal.monitor;

import java.util.Arrays;

import org.json.JSONObject;

public class MonitorManager extends SdkMonitorManager {

    public static final MonitorManager INSTANCE = new MonitorManager();

    public void monitorStatusRate(String service, int status, JSONObject extra) {
        reports.add(Arrays.asList("monitorStatusRate", service, status, extra));
    }

    public void monitorDuration(String service, JSONObject metrics, JSONObject extra) {
        reports.add(Arrays.asList("monitorDuration", service, metrics, extra));
    }
}
