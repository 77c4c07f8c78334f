/*
 * Game-facing member record filled from an IMMember, with uid becoming userID.
 */
package com.bytedance.ttgame.module.im.api.bridge.model;

public class GMIMParticipant {
    public long userID;
    public String belongingConversationIdentifier;
    public long sortOrder;
    public int role;
    public String alias;
}
