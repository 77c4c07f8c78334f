/*
 * Stand-in for the IM client SDK, which talks to the IM servers: a push decoded from a frame.
 */
package optional.im;

public class PushModel {
}
