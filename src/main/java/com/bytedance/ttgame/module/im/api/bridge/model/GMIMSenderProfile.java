/*
 * Game-facing sender profile copied from an IMBasicUserInfo.
 */
package com.bytedance.ttgame.module.im.api.bridge.model;

public class GMIMSenderProfile {
    public String senderNickName;
    public String senderPortrait;
    public String basicExtInfo;
}
