/*
 * Stand-in for the IM client SDK, which talks to the IM servers: a host's provider of extensions.
 */
package optional.im;

public interface ExtensionProvider {
}
