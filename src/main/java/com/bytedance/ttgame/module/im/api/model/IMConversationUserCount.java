/*
 * User count for one conversation; it converts to and from GMIMBroadCastRet.
 */
package com.bytedance.ttgame.module.im.api.model;

public class IMConversationUserCount {
    public long conversationShortId;
    public int conversationType;
    public long count;
}
