/*
 * Converts between the IM engine's model objects and the GM bridge models, in both directions.
 * Conversations, members, messages and sender profiles go outward to the bridge, and a bridge send
 * request comes inward as MsgSendData. Operation results, broadcast counts and image records are
 * copied field by field. Each method is static and keeps no state. Nested objects are converted by
 * calling the sibling methods, so toGMConversation relies on toGMParticipant and toGMMessage
 * relies on toSenderProfile. Message content is JSON text on the engine side and a Map on the
 * bridge side, and GsonUtil.GSON does both the encoding and the decoding.
 */
package optional.im;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.ttgame.module.im.api.bridge.model.GMIMBroadCastRet;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMConversation;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMConversationOperationRet;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMImage;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMMessage;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMParticipant;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMSendMessage;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMSendMessageRet;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMSenderProfile;
import com.bytedance.ttgame.module.im.api.listener.MediaMsgUploadListener;
import com.bytedance.ttgame.module.im.api.model.ConversationOpResult;
import com.bytedance.ttgame.module.im.api.model.IMBasicUserInfo;
import com.bytedance.ttgame.module.im.api.model.IMConversation;
import com.bytedance.ttgame.module.im.api.model.IMConversationUserCount;
import com.bytedance.ttgame.module.im.api.model.IMMember;
import com.bytedance.ttgame.module.im.api.model.IMMessage;
import com.bytedance.ttgame.module.im.api.model.MsgImgData;
import com.bytedance.ttgame.module.im.api.model.MsgOpResult;
import com.bytedance.ttgame.module.im.api.model.MsgSendData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IMConverter {

    /**
     * Null in gives null out. Otherwise the flat fields are copied first, then the optional
     * blocks. The last message contributes only its uuid. The coreInfo and settingInfo fields are
     * filled only when those blocks exist, so owner, name, mute and the ext fields keep their
     * defaults when a block is absent.
     */
    @Nullable
    public static GMIMConversation toGMConversation(IMConversation input) {
        if (input == null) {
            return null;
        }
        GMIMConversation output = new GMIMConversation();
        output.conversationID = input.conversationId;
        output.conversationType = input.conversationType;
        output.isDissolved = input.dissolved;
        output.shortID = input.conversationShortId;
        output.belongingInbox = input.inboxType;
        output.isCurrentUserAParticipant = input.isMember;
        output.participantsCount = input.memberCount;
        // A conversation with no member record gets a null selfUserInfo, because toGMParticipant
        // returns null for null.
        output.selfUserInfo = toGMParticipant(input.member);
        output.updatedAt = input.updatedTime / 1000; //毫秒->秒

        if (input.lastMessage != null)
            output.lastMessageIdentifier = input.lastMessage.uuid;
        // The cast narrows the engine's unread count to the bridge's int field.
        output.unreadCount = (int) input.unreadCount;
        // Like updatedAt, the draft time is cut from milliseconds to seconds by long division,
        // which drops the remainder: 2999 becomes 2.
        output.draftAt = input.draftTime / 1000;
        output.draftText = input.draftContent;
        output.hasUnreadMention = input.hasUnreadSelfMentionedMsg();
        output.oldestUnreadMentionMessageIdentifier = input.getFirstUnreadSelfMentionedMsgId();
        output.hasOlderMessages = input.hasMore;
        output.localExt = input.localExt;

        if (input.coreInfo != null) {
            output.ownerID = input.coreInfo.owner;
            output.name = input.coreInfo.name;
            output.desc = input.coreInfo.desc;
            output.icon = input.coreInfo.icon;
            output.notice = input.coreInfo.notice;
            output.coreExt = input.coreInfo.ext;
        }
        if (input.settingInfo != null) {
            output.mute = input.settingInfo.mute;
            output.settingExt = input.settingInfo.ext;
        }

        return output;
    }

    /**
     * Copies the member's id, conversation, sort order, role and alias, and returns null for a
     * null member.
     */
    public static GMIMParticipant toGMParticipant(IMMember input) {
        if (input == null) {
            return null;
        }
        GMIMParticipant output = new GMIMParticipant();
        output.userID = input.uid;
        output.belongingConversationIdentifier = input.conversationId;
        output.sortOrder = input.sortOrder;
        output.role = input.role;
        output.alias = input.alias;
        return output;
    }

    /**
     * Builds the outgoing send record. An image request is first routed through
     * constructSendImgMsgData with the upload listener. A plain MsgSendData is used when there is
     * no image, or when that factory returns null. The common fields are then written onto
     * whichever object was chosen, so they replace anything the factory set for the same fields.
     */
    public static MsgSendData toMsgSendData(GMIMSendMessage msg, MediaMsgUploadListener listener) {
        if (msg == null) {
            return null;
        }

        // The content is serialized before the branch so both paths get the same string; with Gson
        // a null content becomes the JSON text null.
        String content = GsonUtil.GSON.toJson(msg.content);

        // A null here means the request has no image info, which selects the text path below.
        MsgSendData.ImgSendData img = toImgSendData(msg);
        MsgSendData send = null;
        if (img != null) {
            send = MsgSendData.constructSendImgMsgData(img, listener);
        }
        if (send == null) {
            send = new MsgSendData();
        }

        send.msgType = msg.messageType;
        send.content = content;
        send.mentionedUsers = msg.mentionedUsers;
        send.ext = msg.ext; //拓展字段
        send.localExt = msg.localExt; //本地拓展字段
        send.skipRealSend = msg.bSkipRealSend;
        return send;
    }

    /**
     * Returns null when oImageInfo is absent, and toMsgSendData relies on this to choose between a
     * text send and an image send. The local path comes from getImagePath, not from oImageInfo.
     * The thumbnail, preview and full sizes are copied as given, with no scaling.
     */
    public static MsgSendData.ImgSendData toImgSendData(GMIMSendMessage input) {
        if (input == null || input.oImageInfo == null) {
            return null;
        }
        MsgSendData.ImgSendData data = new MsgSendData.ImgSendData();
        data.path = input.getImagePath();
        data.mimeType = input.oImageInfo.mimeType;
        data.type = input.oImageInfo.mimeType;

        data.thumbWidth = input.oImageInfo.thumbImageWidth;
        data.thumbHeight = input.oImageInfo.thumbImageHeight;

        data.previewWidth = input.oImageInfo.previewImageWidth;
        data.previewHeight = input.oImageInfo.previewImageHeight;

        data.realWidth = input.oImageInfo.imageWidth;
        data.realHeight = input.oImageInfo.imageHeight;
        return data;
    }

    /**
     * Copies ids, sender, status, recall data and ext fields. It cuts the creation time to
     * seconds, converts the sender profile through toSenderProfile, and parses the JSON text in
     * content and recalledContent into Maps.
     */
    public static GMIMMessage toGMMessage(IMMessage input) {
        if (input == null) {
            return null;
        }
        GMIMMessage out = new GMIMMessage();

        out.messageID = input.uuid;
        out.belongingConversationIdentifier = input.conversationId;
        out.sender = input.sender;
        // Null or empty content leaves out.content null instead of parsing it. Text that is not
        // JSON makes Gson throw here, and this method does not catch it.
        if (!TextUtils.isEmpty(input.content)) {
            out.content = GsonUtil.GSON.fromJson(input.content, Map.class);
        }
        out.messageType = input.msgType;
        out.createdAt = input.createdAt / 1000; //毫秒->秒
        out.status = input.msgStatus;
        out.serverMessageID = input.msgId;
        out.localExt = input.localExt;
        out.ext = input.ext;
        out.mentionedUsers = input.getMentionIds();
        out.senderProfile = toSenderProfile(input.mIMBasicUserInfo);
        out.recalled = input.recalled;
        // recalledContent follows the same rule: it is parsed only when it is non-empty, and it is
        // otherwise left null.
        if (!TextUtils.isEmpty(input.recalledContent)) {
            out.recalledContent = GsonUtil.GSON.fromJson(input.recalledContent, Map.class);
        }
        out.recallerRole = input.recallerRole;
        out.recallerUserID = input.recallerUserID;
        return out;
    }

    /**
     * Used by toGMMessage. A message without basic user info gets a null senderProfile.
     */
    private static GMIMSenderProfile toSenderProfile(IMBasicUserInfo input) {
        if (input == null) {
            return null;
        }
        GMIMSenderProfile out = new GMIMSenderProfile();
        out.senderNickName = input.getNick_name();
        out.senderPortrait = input.getPortrait();
        out.basicExtInfo = input.getBasic_ext_info();
        return out;
    }

    /**
     * Maps each broadcast result to one user count, keeping the list order, with counter copied
     * into count. A null list gives null, while an empty list gives a new empty list. A null
     * element throws when its fields are read.
     */
    public static List<IMConversationUserCount> toUserCounts(List<GMIMBroadCastRet> input) {
        if (input == null) {
            return null;
        }
        List<IMConversationUserCount> list = new ArrayList<>();
        for(GMIMBroadCastRet broadCastRet: input) {
            IMConversationUserCount userCount = new IMConversationUserCount();
            userCount.conversationShortId = broadCastRet.conversationShortId;
            userCount.conversationType = broadCastRet.conversationType;
            userCount.count = broadCastRet.counter;
            list.add(userCount);
        }
        return list;
    }

    /**
     * Unlike the converters above, this one has no null check, so a null result throws
     * NullPointerException at the first field read.
     */
    public static GMIMConversationOperationRet toGMConversationOpRet(ConversationOpResult input) {
        GMIMConversationOperationRet ret = new GMIMConversationOperationRet();
        ret.status = input.status;
        ret.checkCode = input.checkCode;
        ret.checkMessage = input.checkMessage;
        ret.extraInfo = input.extraInfo;
        ret.logId = input.logId;
        return ret;
    }

    /**
     * Copies the result code, block-list status, check code and message, extra info, log id and
     * message identifier. Like the other result converters, it requires non-null input.
     */
    public static GMIMSendMessageRet toGMSendMessageRet(MsgOpResult input) {
        GMIMSendMessageRet ret = new GMIMSendMessageRet();
        ret.checkCode = input.checkCode;
        ret.checkMessage = input.checkMessage;
        ret.extraInfo = input.extraInfo;
        ret.resultCode = input.resultCode;
        ret.blockListStatus = input.blockListStatus;
        ret.logId = input.logId;
        ret.messageIdentifier = input.messageIdentifier;
        return ret;
    }

    /**
     * Does the reverse of toUserCounts for one element, copying count back into counter.
     */
    public static GMIMBroadCastRet toGMBroadCastRet(IMConversationUserCount input) {
        GMIMBroadCastRet ret = new GMIMBroadCastRet();
        ret.conversationShortId = input.conversationShortId;
        ret.conversationType = input.conversationType;
        ret.counter = input.count;
        return ret;
    }

    /**
     * Renames the engine's image fields to the bridge names: originUrl becomes originImageURL, md5
     * becomes originMD5 and type becomes imageFormat. The preview and thumbnail URLs and sizes are
     * copied along with them.
     */
    public static GMIMImage toGMImage(MsgImgData input) {
        GMIMImage ret = new GMIMImage();
        ret.originImageURL = input.originUrl;
        ret.imageWidth = input.imageWidth;
        ret.imageHeight = input.imageHeight;
        ret.originMD5 = input.md5;
        ret.mimeType = input.mimeType;
        ret.imageFormat = input.type;
        ret.previewImageWidth = input.previewWidth;
        ret.previewImageHeight = input.previewHeight;
        ret.previewImageURL = input.previewUrl;
        ret.thumbImageWidth = input.thumbWidth;
        ret.thumbImageHeight = input.thumbHeight;
        ret.thumbImageURL = input.thumbUrl;
        return ret;
    }
}
