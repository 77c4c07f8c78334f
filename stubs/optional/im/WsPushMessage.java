/*
 * Stand-in for the IM client SDK, which talks to the IM servers: a frame pushed over the websocket.
 */
package optional.im;

public class WsPushMessage {
}
