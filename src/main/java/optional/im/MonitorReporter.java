/*
 * Implements IMMonitor by forwarding IM monitoring calls to the SDK's monitor managers, after
 * replacing a null JSON payload with an empty JSONObject. SLA, API-error, common-log and event
 * calls go to both MonitorManager and SdkMonitorManager with the same payload object. Status-rate
 * and duration calls go only to MonitorManager. Metric, error, object and throwable reports are
 * accepted and ignored.
 */
package optional.im;

import com.bytedance.ttgame.sdk.module.core.internal.monitor.MonitorManager;
import com.bytedance.ttgame.sdk.module.core.internal.monitor.SdkMonitorManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorReporter implements IMMonitor {

    private static final String SERVICE_NAME = "gsdk_im";

    @Override
    public void monitorSLA(long aid, long sdkVersion, String bid, String url, String extra, int logId, JSONObject json) {
        JSONObject extraJson = ensureJsonObject(json);
        MonitorManager.INSTANCE.monitorSLA(aid, sdkVersion, bid, url, extra, logId, extraJson);
        SdkMonitorManager.INSTANCE.monitorSLA(aid, sdkVersion, bid, url, extra, logId, extraJson);
    }

    @Override
    public void monitorApiError(long aid, long sdkVersion, String bid, String url, String extra, int logId, JSONObject json) {
        JSONObject extraJson = ensureJsonObject(json);
        MonitorManager.INSTANCE.monitorApiError(aid, sdkVersion, bid, url, extra, logId, extraJson);
        SdkMonitorManager.INSTANCE.monitorApiError(aid, sdkVersion, bid, url, extra, logId, extraJson);
    }

    /**
     * cmd is not passed on; only serviceName and the data reach the managers.
     */
    @Override
    public void monitorCommonLog(String serviceName, String cmd, JSONObject json) {
        JSONObject data = ensureJsonObject(json);
        MonitorManager.INSTANCE.monitorCommonLog(serviceName, data);
        SdkMonitorManager.INSTANCE.monitorCommonLog(serviceName, data);
    }

    @Override
    public void monitorStatusRate(String service, int status, JSONObject extra) {
        MonitorManager.INSTANCE.monitorStatusRate(service, status, ensureJsonObject(extra));
    }

    @Override
    public void monitorDuration(String service, JSONObject metrics, JSONObject extra) {
        MonitorManager.INSTANCE.monitorDuration(service, ensureJsonObject(metrics), ensureJsonObject(extra));
    }

    @Override
    public void monitorMetric(String service, String cmd, float value) {
    }

    @Override
    public void monitorEvent(String service, String cmd, Map<String, Object> metrics, Map<String, Object> extra) {
        // "name" is written into the caller's own map, so the caller sees it too. A null metrics
        // map yields an event without a name. A non-null extra map goes under "extra".
        if (metrics != null) {
            metrics.put("name", cmd);
        }
        JSONObject data = ensureJsonObject(JsonUtils.mapToJson(metrics));
        try {
            data.putOpt("extra", JsonUtils.mapToJson(extra));
        } catch (JSONException e) {
            IMLog.exception(e);
        }
        // The event is sent as a common log under the service name, and cmd reaches the managers
        // only as the name field.
        MonitorManager.INSTANCE.monitorCommonLog(service, data);
        SdkMonitorManager.INSTANCE.monitorCommonLog(service, data);
    }

    @Override
    public void reportError(String tag, String msg, Throwable throwable) {

    }

    @Override
    public void monitorObject(Object object) {

    }

    @Override
    public void reportThrowable(Throwable throwable) {
    }

    // json object 为 null 时返回空对象
    private JSONObject ensureJsonObject(JSONObject json){
        if (json == null) {
            json = new JSONObject();
        }
        return json;
    }
}
