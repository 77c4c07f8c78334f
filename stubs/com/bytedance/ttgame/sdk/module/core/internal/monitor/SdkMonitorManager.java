/*
 * Stand-in for the host game SDK framework's SDK monitor, which uploads reports to the host's
 * servers: it keeps each report it gets, as the method name followed by the arguments.
 */
package com.bytedance.ttgame.sdk.module.core.internal.monitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SdkMonitorManager {

    public static final SdkMonitorManager INSTANCE = new SdkMonitorManager();

    public final List<List<Object>> reports = new ArrayList<>();

    public void monitorSLA(long aid, long sdkVersion, String bid, String url, String extra, int logId, JSONObject json) {
        reports.add(Arrays.asList("monitorSLA", aid, sdkVersion, bid, url, extra, logId, json));
    }

    public void monitorApiError(long aid, long sdkVersion, String bid, String url, String extra, int logId, JSONObject json) {
        reports.add(Arrays.asList("monitorApiError", aid, sdkVersion, bid, url, extra, logId, json));
    }

    public void monitorCommonLog(String serviceName, JSONObject data) {
        reports.add(Arrays.asList("monitorCommonLog", serviceName, data));
    }
}
