/*
 * Stand-in for the IM client SDK, which talks to the IM servers: a host's handler of extensions.
 */
package optional.im;

public interface ExtensionHandler {
}
