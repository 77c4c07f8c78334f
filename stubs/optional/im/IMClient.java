/*
 * Stand-in for the IM client SDK, which talks to the IM servers: its entry point keeps the bridge,
 * the lifecycle listener and the monitor that the module hands it, where the SDK's side reaches them.
 */
package optional.im;

public class IMClient {

    public static IMClientBridge bridge;
    public static IMLifecycleListener lifecycleListener;
    public static IMMonitor monitor;

    public static void init(IMClientBridge bridge, IMLifecycleListener lifecycleListener, IMMonitor monitor) {
        IMClient.bridge = bridge;
        IMClient.lifecycleListener = lifecycleListener;
        IMClient.monitor = monitor;
    }
}
