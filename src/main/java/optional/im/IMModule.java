/*
 * Holds the process-wide IM state and the single IMClientBridge that the IM engine calls into. The
 * bridge reads the static fields, such as the user id, token and conversation filters, each time
 * it is called, so a change takes effect at the next call. It sends engine payloads over the
 * shared WebSocket connection and passes pushes to PushHandler. Engine callbacks go to an optional
 * IMBehavior installed through setBehavior, and some also reach the registered token or SDK
 * listeners. imEventListener relays the initialization lifecycle events to the same targets.
 */
package optional.im;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.module.im.IMService;
import com.bytedance.ttgame.module.im.TTIMConfig;
import com.bytedance.ttgame.module.im.api.listener.IMBehavior;
import com.bytedance.ttgame.module.im.api.listener.SdkListener;
import com.bytedance.ttgame.module.im.api.listener.TokenListener;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class IMModule {

    private static final String TAG = IMModule.class.getSimpleName();

    /**
     * This is the base page size. The pull count and history count start from it, but each is a
     * separate mutable field.
     */
    public static final int DEFAULT_MESSAGE_COUNT = 20;
    /**
     * Stays 0 until a user is set; getUid returns whatever value is here at the time of the call.
     */
    public static long userId = 0;
    public static String token = null;
    public static String appKey = null;
    public static String appName = null;
    public static boolean isInitialized = false;
    public static int DEFAULT_PULL_COUNT = DEFAULT_MESSAGE_COUNT;
    public static int DEFAULT_HISTORY_COUNT = DEFAULT_MESSAGE_COUNT;
    public static boolean isConnected = false;
    /**
     * isConversationVisible reads these three filters. With the defaults, dissolved group chats
     * are hidden, while empty and non-member conversations are shown.
     */
    public static boolean skipEmptyConversation = false;
    public static boolean skipDissolvedConversation = true;
    public static boolean skipNonMemberConversation = false;

    /**
     * Copy-on-write sets let listeners be added or removed while callbacks are iterating over
     * them. A listener added twice is kept only once, compared by equals.
     */
    public static Set<TokenListener> tokenListeners = new CopyOnWriteArraySet<>();
    public static Set<SdkListener> sdkListeners = new CopyOnWriteArraySet<>();

    /**
     * It is volatile so that the double-checked locking in getInstance hands other threads a fully
     * built bridge.
     */
    private static volatile IMClientBridge instance;
    /**
     * Null until setBehavior is called. Every use checks for null first, so while none is set,
     * forwarding is simply skipped.
     */
    private static IMBehavior behavior;

    //IM 实例化是一个单例
    public static IMClientBridge getInstance() {
        // The outer check avoids taking the lock once the bridge exists. The inner check, inside
        // the lock, stops two threads that both saw null from each creating a bridge.
        if (null == instance) {
            synchronized (IMModule.class) {
                if (null == instance) {
                    // The anonymous bridge reads the static fields at call time rather than
                    // capturing them, so later changes to userId, token or the filters are seen.
                    instance = new IMClientBridge() {
                        @Override
                        public long getUid() {
                            return userId;
                        }

                        @Override
                        public String getToken() {
                            return token;
                        }

                        @Override
                        public String getDeviceId() {
                            return AppLogContext.getInstance().getServerDeviceId();
                        }

                        @Override
                        public boolean isInternalSdk() {
                            return true;
                        }

                        @Override
                        public boolean isWsConnected() {
                            return WsConnectionManager.getInstance().isConnected();
                        }

                        // Wraps the engine payload in a WsMessage together with the configured
                        // service and method, passing the engine's method name in two places. The
                        // message is then handed to the shared WebSocket connection. If there is
                        // no IM config, the send is logged and dropped.
                        @Override
                        public void send(int inboxType, long msgId, String method, byte[] payload) {
                            TTIMConfig config = IMService.getImConfig();
                            if (config == null) {
                                IMLog.error(TAG + " send, imConfig is null");
                                return;
                            }
                            SdkConfig sdkConfig = SdkCoreData.getInstance().getConfig();
                            WsMessage wsMessage = new WsMessage(
                                    msgId,
                                    0,
                                    config.service,
                                    config.method,
                                    method,
                                    method,
                                    payload,
                                    inboxType
                            );

                            // When mIsBoe is set, the message carries an X-Tt-Env header holding
                            // GameSdkConfig.boeHeader. Otherwise no extra header is added.
                            if (sdkConfig.mIsBoe) {
                                //boe 支持
                                String boeHeader = GameSdkConfig.boeHeader;
                                wsMessage.addHeader("X-Tt-Env", boeHeader);

                                IMLog.info("WSMessageManager send, boeHeader:" + boeHeader);
                            } else {
                                IMLog.info("WSMessageManager send");
                            }

                            //发送
                            WsConnectionManager.getInstance().send(wsMessage);
                        }

                        @Override
                        public void onIMInitResult(int inboxType, int reason) {
                            IMLog.info("onIMInitResult, inbox:" + inboxType + ", result:" + reason);

                            if (behavior != null)
                                behavior.onIMInitResult(inboxType, reason);
                        }

                        @Override
                        public void onIMInitPageResult(int inboxType, long minIndex, long maxIndex) {
                            IMLog.info("onIMInitPageResult");

                            if (behavior != null)
                                behavior.onIMInitPageResult(inboxType, minIndex, maxIndex);
                        }

                        @Override
                        public void onPullMsg(int inboxType, int result) {
                            IMLog.info("onPullMsg, inbox:" + inboxType + ", reason:" + result);

                            if (behavior != null)
                                behavior.onPullMsg(inboxType, result);
                        }

                        @Override
                        public void onGlobalPulling(int inboxType, int result) {
                            IMLog.info("onGlobalPulling, inbox:" + inboxType + ", result:" + result);

                            if (behavior != null)
                                behavior.onGlobalPulling(inboxType, result);
                        }

                        // The reason code is only logged. Behavior is told first, then every token
                        // listener, and neither receives the code.
                        @Override
                        public void onTokenInvalid(int reason) {
                            IMLog.error("onTokenInvaleid, code:" + reason);

                            if (behavior != null)
                                behavior.onTokenInvalid();

                            for (TokenListener listener : tokenListeners)
                                listener.onTokenInvalid();
                        }

                        // Local pushes are logged and go no further.
                        @Override
                        public void onLocalPush(List<Message> list) {
                            IMLog.info("onLocalPush, msg:" + list);
                        }

                        // Server pushes are handed to PushHandler without filtering.
                        @Override
                        public void onPush(WsPushMessage wsMessage, PushModel model) {
                            PushHandler.handle(wsMessage, model);
                        }

                        @Override
                        public ExtensionHandler getExtensionHandler() {
                            return null;
                        }

                        @Override
                        public Map<String, String> getRequestCommonHeader() {
                            return behavior == null ? null : behavior.getRequestCommonHeader();
                        }

                        // The checks run in order, and the first filter that matches hides the
                        // conversation. Example with the defaults, where only
                        // skipDissolvedConversation is on: a dissolved group chat returns false. A
                        // dissolved conversation that is not a group returns true, and so does a
                        // group with no last message.
                        @Override
                        public boolean isConversationVisible(Conversation conversation) {
                            if (conversation == null)
                                return false;

                            if (skipEmptyConversation) {
                                //空的会话跳过
                                if (conversation.getLastMessage() == null)
                                    return false;
                            }

                            if (skipDissolvedConversation) {
                                if (ConversationUtils.isGroupConversation(conversation) && conversation.isDissolved())
                                    return false;
                            }

                            if (skipNonMemberConversation) {
                                //群聊
                                if (ConversationUtils.isGroupConversation(conversation) && !conversation.isMember())
                                    return false;
                            }

                            return true;
                        }

                        @Override
                        public ExtensionProvider getExtensionProvider() {
                            return null;
                        }

                        @Override
                        public void doDBProxy() {
                            if (behavior != null)
                                behavior.doDBProxy();
                        }

                        @Override
                        public String getSecUid() {
                            return behavior != null ? behavior.getSecUid() : null;
                        }

                        // Returns 0 when no IM config is available.
                        @Override
                        public int getAppId() {
                            TTIMConfig config = IMService.getImConfig();
                            if (config == null) {
                                IMLog.error(TAG + " getAppId, imConfig is null");
                                return 0;
                            }
                            return config.aid;
                        }
                    };
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any previous behavior; passing null turns forwarding off.
     */
    public static void setBehavior(IMBehavior behavior) {
        IMModule.behavior = behavior;
    }

    /**
     * The login result is dropped when no behavior is set.
     */
    public static void notifyLogin(boolean loginSuccess, long reason) {
        if (behavior != null)
            behavior.onLogin(loginSuccess, reason);
    }

    //IM的生命周期
    public static IMLifecycleListener imEventListener = new IMLifecycleListener() {

        //通知初始化结束（指定inbox）
        @Override
        public void onInboxInitMessageEnd(final int inboxType) {
            // The base class handling runs first, then behavior, then each SDK listener. Null
            // entries, which this set type accepts, are skipped.
            super.onInboxInitMessageEnd(inboxType);

            IMLog.info("onInboxInitMessageEnd, inbox:" + inboxType);
            if (behavior != null)
                behavior.onInboxInitMessageEnd(inboxType);

            for (SdkListener sdkListener : sdkListeners) {
                if (sdkListener != null)
                    sdkListener.onInboxInitMessageEnd(inboxType);
            }
        }

        // 通知初始化结束（全量）
        @Override
        public void onInitMessageEnd() {
            super.onInitMessageEnd();

            IMLog.info("onInitMessageEnd");
            if (behavior != null)
                behavior.onInitMessageEnd();

            for (SdkListener sdkListener : sdkListeners) {
                if (sdkListener != null)
                    sdkListener.onInitMessageEnd();
            }
        }

        @Override
        public void onInboxInitEnd(int inboxType) {
            // The per-inbox and overall init-end events reach behavior only, not sdkListeners.
            super.onInboxInitEnd(inboxType);

            IMLog.info("onInboxInitEnd, inbox:" + inboxType);
            if (behavior != null)
                behavior.onInboxInitEnd(inboxType);
        }

        //通知初始化结束
        @Override
        public void onInitEnd() {
            super.onInitEnd();

            IMLog.info("onInitEnd");
            if (behavior != null)
                behavior.onInitEnd();
        }
    };
}
