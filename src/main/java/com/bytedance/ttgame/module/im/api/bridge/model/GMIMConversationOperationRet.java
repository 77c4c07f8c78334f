/*
 * Game-facing result of a conversation operation, filled from a ConversationOpResult.
 */
package com.bytedance.ttgame.module.im.api.bridge.model;

public class GMIMConversationOperationRet {
    public int status;
    public long checkCode;
    public String checkMessage;
    public String extraInfo;
    public String logId;
}
