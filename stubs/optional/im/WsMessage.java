/*
 * Stand-in for the host's websocket channel to the game's servers: one frame and its headers.
 */
package optional.im;

import java.util.HashMap;
import java.util.Map;

public class WsMessage {

    public final long msgId;
    public final long logId;
    public final int service;
    public final int method;
    public final String payloadEncoding;
    public final String payloadType;
    public final byte[] payload;
    public final int inboxType;
    public final Map<String, String> headers = new HashMap<>();

    public WsMessage(long msgId, long logId, int service, int method, String payloadEncoding,
                     String payloadType, byte[] payload, int inboxType) {
        this.msgId = msgId;
        this.logId = logId;
        this.service = service;
        this.method = method;
        this.payloadEncoding = payloadEncoding;
        this.payloadType = payloadType;
        this.payload = payload;
        this.inboxType = inboxType;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }
}
