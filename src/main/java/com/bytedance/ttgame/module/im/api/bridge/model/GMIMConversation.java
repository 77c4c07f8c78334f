/*
 * Game-facing conversation that IMConverter fills from an IMConversation. It renames the fields
 * and lifts the member, core and setting parts into top-level fields.
 */
package com.bytedance.ttgame.module.im.api.bridge.model;

import java.util.Map;

/**
 * A conversation as the game sees it. Times are in seconds.
 */
public class GMIMConversation {
    public String conversationID;
    public int conversationType;
    public boolean isDissolved;
    public long shortID;
    public int belongingInbox;
    public boolean isCurrentUserAParticipant;
    public int participantsCount;
    public GMIMParticipant selfUserInfo;
    /**
     * Whole seconds: the converter turns 1999 ms into 1.
     */
    public long updatedAt;
    public String lastMessageIdentifier;
    public int unreadCount;
    public long draftAt;
    public String draftText;
    /**
     * True when the source has at least one unread mention id; the next field then holds the first
     * of them.
     */
    public boolean hasUnreadMention;
    public String oldestUnreadMentionMessageIdentifier;
    public boolean hasOlderMessages;
    public Map<String, String> localExt;
    public long ownerID;
    public String name;
    public String desc;
    public String icon;
    public String notice;
    public Map<String, String> coreExt;
    public boolean mute;
    public Map<String, String> settingExt;
}
