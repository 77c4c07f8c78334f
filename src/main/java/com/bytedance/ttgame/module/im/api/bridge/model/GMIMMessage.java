/*
 * Game-facing message that IMConverter fills from an IMMessage. It parses the JSON content and
 * recalled content into maps and copies the sender's profile.
 */
package com.bytedance.ttgame.module.im.api.bridge.model;

import java.util.List;
import java.util.Map;

/**
 * A message as the game sees it. createdAt is in seconds.
 */
public class GMIMMessage {
    public String messageID;
    public String belongingConversationIdentifier;
    public long sender;
    /**
     * Parsed from the source's JSON text, and null when that text is null.
     */
    public Map<String, Object> content;
    public int messageType;
    public long createdAt;
    public int status;
    public long serverMessageID;
    public Map<String, String> localExt;
    public Map<String, String> ext;
    public List<Long> mentionedUsers;
    public GMIMSenderProfile senderProfile;
    public boolean recalled;
    public Map<String, Object> recalledContent;
    public int recallerRole;
    public long recallerUserID;
}
