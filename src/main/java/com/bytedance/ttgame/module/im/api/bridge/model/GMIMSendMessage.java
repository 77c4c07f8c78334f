/*
 * Outgoing message built by the game; IMConverter turns it into a MsgSendData and serializes
 * content to JSON text.
 */
package com.bytedance.ttgame.module.im.api.bridge.model;

import java.util.List;
import java.util.Map;

/**
 * A message the game sends. For an image message, oImageInfo describes the image and its
 * originImageURL names the local file to upload.
 */
public class GMIMSendMessage {
    public int messageType;
    /**
     * Serialized for sending, so a map {text=look} goes out as {"text":"look"}.
     */
    public Map<String, Object> content;
    public List<Long> mentionedUsers;
    public Map<String, String> ext;
    public Map<String, String> localExt;
    /**
     * Copied to MsgSendData.skipRealSend.
     */
    public boolean bSkipRealSend;
    public GMIMImage oImageInfo;

    /**
     * Null without image info.
     */
    public String getImagePath() {
        return oImageInfo == null ? null : oImageInfo.originImageURL;
    }
}
