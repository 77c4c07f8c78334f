/*
 * Stand-in for the host game SDK framework's settings: the X-Tt-Env value of its BOE environment.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

public class GameSdkConfig {
    public static String boeHeader;
}
