/*
 * Stand-in for the host game SDK framework's core data: holds the host's settings.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import com.bytedance.ttgame.core.SdkConfig;

public class SdkCoreData {

    private static final SdkCoreData INSTANCE = new SdkCoreData();

    private final SdkConfig config = new SdkConfig();

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public SdkConfig getConfig() {
        return config;
    }
}
