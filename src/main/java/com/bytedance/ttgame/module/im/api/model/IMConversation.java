/*
 * Conversation data from the IM client, grouped into a member record, the last message, core info
 * and settings. IMConverter flattens it for the game and turns the times into seconds.
 */
package com.bytedance.ttgame.module.im.api.model;

import java.util.List;
import java.util.Map;

/**
 * A conversation as the IM client reports it. Times are in milliseconds.
 */
public class IMConversation {
    public String conversationId;
    public int conversationType;
    public boolean dissolved;
    public long conversationShortId;
    public int inboxType;
    public boolean isMember;
    public int memberCount;
    public IMMember member;
    public long updatedTime;
    public IMMessage lastMessage;
    public long unreadCount;
    public long draftTime;
    public String draftContent;
    public boolean hasMore;
    public Map<String, String> localExt;
    public CoreInfo coreInfo;
    public SettingInfo settingInfo;
    /**
     * Ids of the unread messages that mention the current user, oldest first.
     */
    public List<String> unreadSelfMentionedMsgIds;

    public boolean hasUnreadSelfMentionedMsg() {
        // A null list and an empty list both count as having no mention, so callers need not check
        // for null.
        return unreadSelfMentionedMsgIds != null && !unreadSelfMentionedMsgIds.isEmpty();
    }

    /**
     * Null when no unread message mentions the user.
     */
    public String getFirstUnreadSelfMentionedMsgId() {
        // With the ids m2 and m5 this returns m2, the oldest.
        return hasUnreadSelfMentionedMsg() ? unreadSelfMentionedMsgIds.get(0) : null;
    }

    /**
     * Owner, name and other core details; the converter copies fields such as name to the top
     * level of the game's conversation.
     */
    public static class CoreInfo {
        public long owner;
        public String name;
        public String desc;
        public String icon;
        public String notice;
        public Map<String, String> ext;
    }

    /**
     * The mute flag ends up as the game conversation's mute.
     */
    public static class SettingInfo {
        public boolean mute;
        public Map<String, String> ext;
    }
}
