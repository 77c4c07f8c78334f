/*
 * Drives the started module through what its start handed to IMClient: the bridge, the lifecycle
 * listener and the monitor. Each test begins from a new start with aid 1128, service 5 and method
 * 17. Recording proxies act as the game's behavior and listeners so that call order can be
 * checked. Shared state is cleared before each test and the skip flags are reset after it.
 */
package optional.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.module.im.IMService;
import com.bytedance.ttgame.module.im.Lifecycle;
import com.bytedance.ttgame.module.im.api.listener.IMBehavior;
import com.bytedance.ttgame.module.im.api.listener.SdkListener;
import com.bytedance.ttgame.module.im.api.listener.TokenListener;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.module.core.internal.monitor.MonitorManager;
import com.bytedance.ttgame.sdk.module.core.internal.monitor.SdkMonitorManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.main.ModuleContext;

/**
 * Starts the module through Lifecycle as the host does, then drives what the start handed to the
 * IM client.
 */
@RunWith(RobolectricTestRunner.class)
public class IMModuleTest {

    /**
     * Every proxy call in order, written as prefix.method[args]; tests compare this list with the
     * sequence they expect.
     */
    private final List<String> calls = new ArrayList<>();
    private final WsConnectionManager ws = WsConnectionManager.getInstance();
    private IMClientBridge bridge;
    private IMLifecycleListener lifecycle;

    /** Records each call as "prefix.method[args]"; answers getters with fixed values. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, String prefix) {
        // A dynamic proxy lets one recorder serve any listener interface without hand-written stub
        // classes.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // args is null for methods with no arguments, which gives just b.doDBProxy;
            // Arrays.toString prints 3L as 3.
            calls.add(prefix + "." + method.getName() + (args == null ? "" : Arrays.toString(args)));
            // Map getters answer h -> v and String getters answer sec-1, so bridge tests can tell
            // that a value came from the behavior.
            if (method.getReturnType() == Map.class) return Collections.singletonMap("h", "v");
            return method.getReturnType() == String.class ? "sec-1" : null;
        });
    }

    private void start(String config) {
        // The host's start call; afterwards IMService holds the parsed config, as the first test
        // checks.
        new Lifecycle().onInit(new ModuleContext(RuntimeEnvironment.getApplication(), config));
        bridge = IMClient.bridge;
        lifecycle = IMClient.lifecycleListener;
    }

    @Before
    public void setUp() {
        // IMModule's listener lists and the connection manager keep their state between tests, so
        // they are reset here to keep one test's calls out of the next.
        IMModule.setBehavior(recorder(IMBehavior.class, "b"));
        IMModule.tokenListeners.clear();
        IMModule.sdkListeners.clear();
        ws.sent.clear();
        // BOE off, so frames carry no X-Tt-Env header unless a test turns it on.
        SdkCoreData.getInstance().getConfig().mIsBoe = false;
        MonitorManager.INSTANCE.reports.clear();
        SdkMonitorManager.INSTANCE.reports.clear();
        start("{\"aid\":1128,\"service\":5,\"method\":17}");
    }

    @After
    public void resetFlags() {
        // Puts back the flags that visibilityFollowsSkipFlags changes: only dissolved
        // conversations are skipped.
        IMModule.skipEmptyConversation = false;
        IMModule.skipDissolvedConversation = true;
        IMModule.skipNonMemberConversation = false;
    }

    @Test
    public void startReadsSettingsAndHandsPartsToClient() {
        assertEquals(RuntimeEnvironment.getApplication(), Lifecycle.moduleContext.getAppContext());
        assertEquals(1128, IMService.getImConfig().aid);
        assertEquals(5, IMService.getImConfig().service);
        assertEquals(17, IMService.getImConfig().method);
        // The bridge is the IMModule singleton itself, not a wrapper around it.
        assertSame(IMModule.getInstance(), bridge);
        assertSame(IMModule.imEventListener, lifecycle);
        assertTrue(IMClient.monitor instanceof MonitorReporter);
        assertTrue(IMModule.isInitialized);
    }

    @Test
    public void bridgeAnswersIdentityAndSettings() {
        IMModule.userId = 42;
        IMModule.token = "tok";
        AppLogContext.getInstance().serverDeviceId = "dev-9";
        ws.connected = true;
        // uid and token come from IMModule's statics, the device id from AppLogContext and the app
        // id from aid.
        assertEquals(42, bridge.getUid());
        assertEquals("tok", bridge.getToken());
        assertEquals("dev-9", bridge.getDeviceId());
        assertEquals(1128, bridge.getAppId());
        // sec-1 and h -> v are the recorder's answers, so these two values come from the behavior.
        assertEquals("sec-1", bridge.getSecUid());
        assertEquals("v", bridge.getRequestCommonHeader().get("h"));
        assertTrue(bridge.isInternalSdk());
        assertTrue(bridge.isWsConnected());
    }

    @Test
    public void sendBuildsFrameFromSettings() {
        byte[] payload = {1, 2};
        bridge.send(3, 77L, "pb", payload);
        WsMessage frame = ws.sent.get(0);
        assertEquals(77L, frame.msgId);
        // No log id is passed, and the frame's logId is 0.
        assertEquals(0, frame.logId);
        assertEquals(5, frame.service);
        assertEquals(17, frame.method);
        assertEquals("pb", frame.payloadEncoding);
        // The single encoding argument fills both payloadEncoding and payloadType.
        assertEquals("pb", frame.payloadType);
        // The payload array itself goes into the frame.
        assertSame(payload, frame.payload);
        assertEquals(3, frame.inboxType);
        assertTrue(frame.headers.isEmpty());
    }

    @Test
    public void sendInBoeModeAddsEnvHeader() {
        SdkCoreData.getInstance().getConfig().mIsBoe = true;
        // Set after the start, so the header value is read at send time.
        GameSdkConfig.boeHeader = "boe_x";
        bridge.send(0, 1L, "pb", new byte[0]);
        assertEquals("boe_x", ws.sent.get(0).headers.get("X-Tt-Env"));
    }

    @Test
    public void withoutSettingsFrameIsDroppedAndAppIdIsZero() {
        // With a null config Gson returns null, so imConfig stays null.
        start(null);
        bridge.send(0, 1L, "pb", new byte[0]);
        assertTrue(ws.sent.isEmpty());
        assertEquals(0, bridge.getAppId());
        // Two such error lines are expected after these two calls.
        assertEquals(2, ShadowLog.getLogsForTag("GSDK_IM").stream()
                .filter(log -> log.msg.endsWith("imConfig is null")).count());
    }

    @Test
    public void callbacksReachBehaviorListenersAndPushHandler() {
        IMModule.tokenListeners.add(recorder(TokenListener.class, "t"));
        bridge.onIMInitResult(1, 2);
        bridge.onIMInitPageResult(1, 3L, 4L);
        bridge.onPullMsg(1, 5);
        bridge.onGlobalPulling(1, 6);
        bridge.doDBProxy();
        // The code 401 reaches neither receiver: both get a bare onTokenInvalid.
        bridge.onTokenInvalid(401);
        assertEquals(Arrays.asList("b.onIMInitResult[1, 2]", "b.onIMInitPageResult[1, 3, 4]",
                "b.onPullMsg[1, 5]", "b.onGlobalPulling[1, 6]", "b.doDBProxy",
                "b.onTokenInvalid", "t.onTokenInvalid"), calls);

        WsPushMessage push = new WsPushMessage();
        PushModel model = new PushModel();
        // Pushes go to PushHandler, which keeps the last message and model.
        bridge.onPush(push, model);
        assertSame(push, PushHandler.lastMessage);
        assertSame(model, PushHandler.lastModel);

        // A local push is expected only to log a line starting with onLocalPush.
        bridge.onLocalPush(Collections.emptyList());
        assertTrue(ShadowLog.getLogsForTag("GSDK_IM").stream().anyMatch(log -> log.msg.startsWith("onLocalPush")));
    }

    @Test
    public void visibilityFollowsSkipFlags() {
        Conversation group = new Conversation();
        group.conversationType = Conversation.TYPE_GROUP;
        assertFalse(bridge.isConversationVisible(null));
        assertTrue(bridge.isConversationVisible(group));

        group.dissolved = true;
        // Dissolved groups are hidden while skipDissolvedConversation is true.
        assertFalse(bridge.isConversationVisible(group));
        IMModule.skipDissolvedConversation = false;
        assertTrue(bridge.isConversationVisible(group));

        IMModule.skipNonMemberConversation = true;
        Conversation single = new Conversation();
        assertTrue(bridge.isConversationVisible(single));
        // Skipping non-members hides the group, while a new Conversation with the default type
        // stays visible.
        assertFalse(bridge.isConversationVisible(group));
        group.member = true;
        assertTrue(bridge.isConversationVisible(group));

        IMModule.skipEmptyConversation = true;
        // Skipping empty conversations hides one with no last message; giving it one shows it
        // again.
        assertFalse(bridge.isConversationVisible(single));
        single.lastMessage = new Message();
        assertTrue(bridge.isConversationVisible(single));
    }

    @Test
    public void lifecycleEventsReachBehaviorAndMessageEndsReachSdkListeners() {
        IMModule.sdkListeners.add(recorder(SdkListener.class, "s"));
        // Message-end events go to the behavior and then to each SdkListener; the two init-end
        // events go to the behavior only.
        lifecycle.onInboxInitMessageEnd(1);
        lifecycle.onInitMessageEnd();
        lifecycle.onInboxInitEnd(2);
        lifecycle.onInitEnd();
        assertEquals(Arrays.asList("b.onInboxInitMessageEnd[1]", "s.onInboxInitMessageEnd[1]",
                "b.onInitMessageEnd", "s.onInitMessageEnd", "b.onInboxInitEnd[2]", "b.onInitEnd"), calls);
    }

    @Test
    public void setBehaviorSwapsReceiverAtOnce() {
        // The bridge and notifyLogin read the current behavior on every call, so the swap applies
        // from the next callback.
        IMModule.setBehavior(recorder(IMBehavior.class, "b2"));
        bridge.onPullMsg(1, 0);
        IMModule.notifyLogin(true, 7L);
        assertEquals(Arrays.asList("b2.onPullMsg[1, 0]", "b2.onLogin[true, 7]"), calls);
    }

    @Test
    public void withoutBehaviorCallbacksGoNowhere() {
        // Token listeners were cleared in setUp, so with no behavior nothing at all is recorded.
        IMModule.setBehavior(null);
        bridge.onIMInitResult(1, 0);
        bridge.onTokenInvalid(1);
        bridge.doDBProxy();
        lifecycle.onInitEnd();
        IMModule.notifyLogin(true, 0L);
        assertTrue(calls.isEmpty());
        assertNull(bridge.getRequestCommonHeader());
        assertNull(bridge.getSecUid());
    }

    @Test
    public void monitorForwardsToHostMonitors() {
        IMMonitor monitor = IMClient.monitor;
        JSONObject json = new JSONObject();
        Map<String, Object> metrics = new HashMap<>();
        // A null extra JSON is reported as an empty JSONObject.
        monitor.monitorSLA(1, 2, "bid", "url", "extra", 3, null);
        monitor.monitorApiError(1, 2, "bid", "url", "extra", 3, json);
        monitor.monitorCommonLog("svc", "cmd", json);
        monitor.monitorEvent("svc", "evt", metrics, null);
        monitor.monitorStatusRate("svc", 1, null);
        monitor.monitorDuration("svc", null, json);

        List<List<Object>> host = MonitorManager.INSTANCE.reports;
        List<List<Object>> sdk = SdkMonitorManager.INSTANCE.reports;
        // SLA, API error, common log and event reach both monitors with equal entries; status rate
        // and duration reach only MonitorManager, at indexes 4 and 5.
        assertEquals(host.subList(0, 4), sdk);
        // The first two int arguments are reported as 1L and 2L.
        assertEquals(Arrays.asList("monitorSLA", 1L, 2L, "bid", "url", "extra", 3), sdk.get(0).subList(0, 7));
        assertEquals("{}", sdk.get(0).get(7).toString());
        assertSame(json, sdk.get(1).get(7));
        assertEquals(Arrays.asList("monitorCommonLog", "svc", json), sdk.get(2));
        // monitorEvent writes name -> evt into the caller's own metrics map and reports that map
        // as JSON.
        assertEquals("evt", metrics.get("name"));
        assertEquals("{\"name\":\"evt\"}", sdk.get(3).get(2).toString());
        assertEquals(Arrays.asList("monitorStatusRate", "svc", 1), host.get(4).subList(0, 3));
        assertEquals("{}", host.get(4).get(3).toString());
        // monitorDuration reports {} for the null argument and passes the given JSON through as
        // the same object.
        assertEquals("{}", host.get(5).get(2).toString());
        assertSame(json, host.get(5).get(3));
    }
}
