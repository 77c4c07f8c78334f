/*
 * A conversation's user count for the game; counter holds the count.
 */
package com.bytedance.ttgame.module.im.api.bridge.model;

public class GMIMBroadCastRet {
    public long conversationShortId;
    public int conversationType;
    public long counter;
}
