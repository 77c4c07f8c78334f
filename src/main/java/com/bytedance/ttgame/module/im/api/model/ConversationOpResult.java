/*
 * Result of a conversation operation from the IM client, copied for the game.
 */
package com.bytedance.ttgame.module.im.api.model;

public class ConversationOpResult {
    public int status;
    public long checkCode;
    public String checkMessage;
    public String extraInfo;
    public String logId;
}
