/*
 * Starts the IM module: onInit parses the config JSON into the static TTIMConfig that getImConfig
 * shares, hands IMModule's bridge, its event listener and a new MonitorReporter to IMClient, then
 * marks IMModule initialized.
 */
package com.bytedance.ttgame.module.im;

import android.content.Context;

import com.bytedance.ttgame.module.im.api.IIMService;

import optional.im.GsonUtil;
import optional.im.IMClient;
import optional.im.IMModule;
import optional.im.MonitorReporter;

/**
 * The module's service. onInit reads the IM settings and hands the bridge, the lifecycle listener
 * and a monitor to the IM client.
 */
public class IMService implements IIMService {

    private static TTIMConfig imConfig;

    /**
     * Null until onInit has read a config.
     */
    public static TTIMConfig getImConfig() {
        return imConfig;
    }

    public void onInit(Context context, String config) {
        // Gson returns null for a null config string, which leaves imConfig null.
        imConfig = GsonUtil.GSON.fromJson(config, TTIMConfig.class);
        IMClient.init(IMModule.getInstance(), IMModule.imEventListener, new MonitorReporter());
        IMModule.isInitialized = true;
    }
}
