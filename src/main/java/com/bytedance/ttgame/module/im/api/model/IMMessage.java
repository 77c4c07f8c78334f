/*
 * Message data from the IM client. IMConverter parses content into a map, turns createdAt into
 * seconds and copies the sender profile for the game.
 */
package com.bytedance.ttgame.module.im.api.model;

import java.util.List;
import java.util.Map;

/**
 * A message as the IM client reports it. content and recalledContent are JSON text; createdAt is
 * in milliseconds.
 */
public class IMMessage {
    public String uuid;
    public String conversationId;
    public long sender;
    public String content;
    public int msgType;
    public long createdAt;
    public int msgStatus;
    public long msgId;
    public Map<String, String> localExt;
    public Map<String, String> ext;
    public List<Long> mentionIds;
    /**
     * Null when no profile came with the message; the game message then has no senderProfile.
     */
    public IMBasicUserInfo mIMBasicUserInfo;
    public boolean recalled;
    public String recalledContent;
    public int recallerRole;
    public long recallerUserID;

    public List<Long> getMentionIds() {
        return mentionIds;
    }
}
