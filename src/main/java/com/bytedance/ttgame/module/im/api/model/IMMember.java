/*
 * Membership record; the converter turns it into a GMIMParticipant.
 */
package com.bytedance.ttgame.module.im.api.model;

public class IMMember {
    public long uid;
    public String conversationId;
    public long sortOrder;
    public int role;
    public String alias;
}
