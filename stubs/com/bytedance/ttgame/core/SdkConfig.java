/*
 * Stand-in for the host game SDK framework's settings.
 */
package com.bytedance.ttgame.core;

public class SdkConfig {
    /**
     * True when the host talks to its BOE (test) environment.
     */
    public boolean mIsBoe;
}
