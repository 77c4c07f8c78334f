/*
 * Stand-in for the IM client SDK, which talks to the IM servers: where it sends its monitoring.
 */
package optional.im;

import java.util.Map;

import org.json.JSONObject;

public interface IMMonitor {
    void monitorSLA(long aid, long sdkVersion, String bid, String url, String extra, int logId, JSONObject json);

    void monitorApiError(long aid, long sdkVersion, String bid, String url, String extra, int logId, JSONObject json);

    void monitorCommonLog(String serviceName, String cmd, JSONObject json);

    void monitorStatusRate(String service, int status, JSONObject extra);

    void monitorDuration(String service, JSONObject metrics, JSONObject extra);

    void monitorMetric(String service, String cmd, float value);

    void monitorEvent(String service, String cmd, Map<String, Object> metrics, Map<String, Object> extra);

    void reportError(String tag, String msg, Throwable throwable);

    void monitorObject(Object object);

    void reportThrowable(Throwable throwable);
}
