/*
 * Stand-in for the IM client SDK, which talks to the IM servers: handles a pushed frame; here it
 * keeps the last one it was handed.
 */
package optional.im;

public class PushHandler {

    public static WsPushMessage lastMessage;
    public static PushModel lastModel;

    public static void handle(WsPushMessage wsMessage, PushModel model) {
        lastMessage = wsMessage;
        lastModel = model;
    }
}
