/*
 * Stand-in for the IM client SDK, which talks to the IM servers: what the client asks of the host
 * module (who the user is, sending frames, its callbacks, which conversations to show).
 */
package optional.im;

import java.util.List;
import java.util.Map;

public interface IMClientBridge {
    long getUid();

    String getToken();

    String getDeviceId();

    boolean isInternalSdk();

    boolean isWsConnected();

    void send(int inboxType, long msgId, String method, byte[] payload);

    void onIMInitResult(int inboxType, int reason);

    void onIMInitPageResult(int inboxType, long minIndex, long maxIndex);

    void onPullMsg(int inboxType, int result);

    void onGlobalPulling(int inboxType, int result);

    void onTokenInvalid(int reason);

    void onLocalPush(List<Message> list);

    void onPush(WsPushMessage wsMessage, PushModel model);

    ExtensionHandler getExtensionHandler();

    Map<String, String> getRequestCommonHeader();

    boolean isConversationVisible(Conversation conversation);

    ExtensionProvider getExtensionProvider();

    void doDBProxy();

    String getSecUid();

    int getAppId();
}
