/*
 * Has no setters, so Gson sets the private fields by reflection from the keys that match their
 * names.
 */
package com.bytedance.ttgame.module.im.api.model;

/**
 * A sender's profile, decoded from the IM server's JSON under these field names.
 */
public class IMBasicUserInfo {
    private String nick_name;
    private String portrait;
    private String basic_ext_info;

    /**
     * Copied into GMIMSenderProfile.senderNickName.
     */
    public String getNick_name() {
        return nick_name;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * Copied into GMIMSenderProfile.basicExtInfo.
     */
    public String getBasic_ext_info() {
        return basic_ext_info;
    }
}
