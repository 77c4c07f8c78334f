/*
 * Stand-in for the IM client SDK, which talks to the IM servers: its init lifecycle events, each
 * doing nothing until overridden.
 */
package optional.im;

public class IMLifecycleListener {
    public void onInboxInitMessageEnd(int inboxType) {
    }

    public void onInitMessageEnd() {
    }

    public void onInboxInitEnd(int inboxType) {
    }

    public void onInitEnd() {
    }
}
