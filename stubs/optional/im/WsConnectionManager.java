/*
 * Stand-in for the host's websocket channel to the game's servers: keeps the frames sent, in order.
 */
package optional.im;

import java.util.ArrayList;
import java.util.List;

public class WsConnectionManager {

    private static final WsConnectionManager INSTANCE = new WsConnectionManager();

    public boolean connected;
    public final List<WsMessage> sent = new ArrayList<>();

    public static WsConnectionManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    public void send(WsMessage message) {
        sent.add(message);
    }
}
