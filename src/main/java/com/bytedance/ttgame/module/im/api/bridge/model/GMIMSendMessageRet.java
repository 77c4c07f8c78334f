/*
 * Game-facing result of sending a message, filled from a MsgOpResult; messageIdentifier carries
 * over.
 */
package com.bytedance.ttgame.module.im.api.bridge.model;

public class GMIMSendMessageRet {
    public long checkCode;
    public String checkMessage;
    public String extraInfo;
    public int resultCode;
    public int blockListStatus;
    public String logId;
    public String messageIdentifier;
}
