/*
 * Shows one start of the module and one outgoing frame. The host's settings turn BOE mode on, then
 * Lifecycle.onInit runs with the JSON config. A frame then goes out through the bridge that the
 * start handed to IMClient. The test prints what the frame and the bridge carry.
 */
package com.bytedance.ttgame.module.im;

import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import optional.im.IMClient;
import optional.im.IMClientBridge;
import optional.im.WsConnectionManager;
import optional.im.WsMessage;
import sdk.main.ModuleContext;

/**
 * Starts the module as its host does, then sends one frame as the IM client would. Run it with
 * mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        // The host's part: its settings, then the module's start.
        SdkCoreData.getInstance().getConfig().mIsBoe = true;
        // Because mIsBoe is true, this value goes out as the frame's X-Tt-Env header.
        GameSdkConfig.boeHeader = "boe_example_env";
        AppLogContext.getInstance().serverDeviceId = "device-7301";
        String config = "{\"aid\":1128,\"service\":5,\"method\":17}";
        new Lifecycle().onInit(new ModuleContext(RuntimeEnvironment.getApplication(), config));

        // The IM client's part: it sends a frame through the bridge it was handed.
        IMClientBridge bridge = IMClient.bridge;
        // Inbox 0, message id 1001, encoding pb and five UTF-8 bytes. Service and method come from
        // the config, so the printout shows service=5, method=17.
        bridge.send(0, 1001L, "pb", "hello".getBytes(StandardCharsets.UTF_8));

        WsMessage frame = WsConnectionManager.getInstance().sent.get(0);
        System.out.println("frame sent: service=" + frame.service + ", method=" + frame.method
                + ", X-Tt-Env=" + frame.headers.get("X-Tt-Env"));
        // Prints app id 1128, taken from aid, and the serverDeviceId set above.
        System.out.println("bridge: app id=" + bridge.getAppId() + ", device id=" + bridge.getDeviceId());
    }
}
