/*
 * Stand-in for the IM client SDK, which talks to the IM servers: a message it holds.
 */
package optional.im;

public class Message {
}
