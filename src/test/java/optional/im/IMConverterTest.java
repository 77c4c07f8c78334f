/*
 * Checks IMConverter's mappings between the IM client's models and the game's: renamed fields,
 * times from milliseconds to seconds, JSON text to and from maps, nested parts lifted to the top
 * level, image sends, and null or missing input. Each test builds a source by hand and compares
 * chosen fields of the result.
 */
package optional.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.module.im.api.bridge.model.GMIMBroadCastRet;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMConversation;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMImage;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMMessage;
import com.bytedance.ttgame.module.im.api.bridge.model.GMIMSendMessage;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Robolectric provides working Android classes such as TextUtils, which MsgSendData uses.
 */
@RunWith(RobolectricTestRunner.class)
public class IMConverterTest {

    @Test
    public void conversationCopiesFieldsParticipantAndMentions() {
        IMConversation in = new IMConversation();
        in.conversationId = "c1";
        // 1999 ms; the test expects 1, so the seconds value is cut off rather than rounded.
        in.updatedTime = 1999;
        in.member = new IMMember();
        in.member.uid = 7;
        in.lastMessage = new IMMessage();
        in.lastMessage.uuid = "m9";
        // Oldest first, so m2 is expected as the oldest unread mention.
        in.unreadSelfMentionedMsgIds = Arrays.asList("m2", "m5");
        in.coreInfo = new IMConversation.CoreInfo();
        in.coreInfo.name = "room";
        in.settingInfo = new IMConversation.SettingInfo();
        in.settingInfo.mute = true;

        GMIMConversation out = IMConverter.toGMConversation(in);
        assertEquals("c1", out.conversationID);
        assertEquals(1, out.updatedAt);
        // member becomes selfUserInfo, and its uid 7 becomes userID.
        assertEquals(7, out.selfUserInfo.userID);
        // Only the last message's uuid is kept.
        assertEquals("m9", out.lastMessageIdentifier);
        assertTrue(out.hasUnreadMention);
        assertEquals("m2", out.oldestUnreadMentionMessageIdentifier);
        // coreInfo.name and settingInfo.mute are lifted to top-level fields.
        assertEquals("room", out.name);
        assertTrue(out.mute);
    }

    @Test
    public void messageCopiesFieldsProfileAndJsonContent() {
        IMMessage in = new IMMessage();
        in.uuid = "m1";
        in.content = "{\"text\":\"hi\"}";
        // 2500 ms is expected as 2 seconds.
        in.createdAt = 2500;
        in.mentionIds = Arrays.asList(11L, 12L);
        // Built through Gson because IMBasicUserInfo has only private fields and no setters.
        in.mIMBasicUserInfo = GsonUtil.GSON.fromJson(
                "{\"nick_name\":\"Ann\",\"portrait\":\"p.png\",\"basic_ext_info\":\"x\"}", IMBasicUserInfo.class);
        in.recalled = true;
        // The recalled content is JSON text too and is parsed the same way.
        in.recalledContent = "{\"by\":\"owner\"}";

        GMIMMessage out = IMConverter.toGMMessage(in);
        assertEquals("m1", out.messageID);
        assertEquals("hi", out.content.get("text"));
        assertEquals(2, out.createdAt);
        assertEquals(Arrays.asList(11L, 12L), out.mentionedUsers);
        assertEquals("Ann", out.senderProfile.senderNickName);
        assertEquals("x", out.senderProfile.basicExtInfo);
        assertTrue(out.recalled);
        assertEquals("owner", out.recalledContent.get("by"));
    }

    @Test
    public void imageSendMessageKeepsImageAndListener() {
        GMIMSendMessage msg = new GMIMSendMessage();
        msg.messageType = 2;
        // A map with one entry, so its JSON text has only one exact form to compare.
        msg.content = Collections.singletonMap("text", "look");
        msg.bSkipRealSend = true;
        msg.oImageInfo = new GMIMImage();
        msg.oImageInfo.originImageURL = "/sdcard/a.png";
        msg.oImageInfo.mimeType = "image/png";
        msg.oImageInfo.imageWidth = 640;
        MediaMsgUploadListener listener = new MediaMsgUploadListener() {
        };

        MsgSendData send = IMConverter.toMsgSendData(msg, listener);
        assertEquals(2, send.msgType);
        // The content map comes back as compact JSON text.
        assertEquals("{\"text\":\"look\"}", send.content);
        assertTrue(send.skipRealSend);
        // assertSame checks that the very listener object is kept.
        assertSame(listener, send.uploadListener);
        assertEquals("/sdcard/a.png", send.imgSendData.path);
        // The image's mimeType is expected in ImgSendData.type.
        assertEquals("image/png", send.imgSendData.type);
        // The image's imageWidth becomes realWidth.
        assertEquals(640, send.imgSendData.realWidth);
    }

    @Test
    public void resultsAndCountsAreCopied() {
        ConversationOpResult op = new ConversationOpResult();
        op.logId = "L1";
        // One field of each operation result is checked as a sample of the copy.
        assertEquals("L1", IMConverter.toGMConversationOpRet(op).logId);
        MsgOpResult msgOp = new MsgOpResult();
        msgOp.messageIdentifier = "m3";
        assertEquals("m3", IMConverter.toGMSendMessageRet(msgOp).messageIdentifier);

        IMConversationUserCount count = new IMConversationUserCount();
        count.conversationShortId = 6;
        count.count = 30;
        GMIMBroadCastRet ret = IMConverter.toGMBroadCastRet(count);
        // count becomes counter.
        assertEquals(30, ret.counter);
        // Round trip through toUserCounts: short id 6 and count 30 must come back unchanged.
        IMConversationUserCount back = IMConverter.toUserCounts(Collections.singletonList(ret)).get(0);
        assertEquals(6, back.conversationShortId);
        assertEquals(30, back.count);

        MsgImgData img = new MsgImgData();
        img.md5 = "abc";
        img.type = "png";
        GMIMImage image = IMConverter.toGMImage(img);
        assertEquals("abc", image.originMD5);
        assertEquals("png", image.imageFormat);
    }

    @Test
    public void nullInputsGiveNullAndMissingPartsKeepDefaults() {
        // Each of these converters returns null for a null input instead of throwing.
        assertNull(IMConverter.toGMConversation(null));
        assertNull(IMConverter.toGMParticipant(null));
        assertNull(IMConverter.toGMMessage(null));
        assertNull(IMConverter.toMsgSendData(null, null));
        // A send message without image info has no ImgSendData.
        assertNull(IMConverter.toImgSendData(new GMIMSendMessage()));
        assertNull(IMConverter.toUserCounts(null));

        // With no last message and no mention list, the fields come out null and false, and
        // nothing throws.
        GMIMConversation conversation = IMConverter.toGMConversation(new IMConversation());
        assertNull(conversation.lastMessageIdentifier);
        assertFalse(conversation.hasUnreadMention);
        assertNull(conversation.oldestUnreadMentionMessageIdentifier);
        // Null content and a missing profile give null fields, not empty ones.
        GMIMMessage message = IMConverter.toGMMessage(new IMMessage());
        assertNull(message.content);
        assertNull(message.senderProfile);
    }

    @Test
    public void imageWithoutPathIsSentAsPlainMessage() {
        GMIMSendMessage msg = new GMIMSendMessage();
        msg.messageType = 2;
        msg.oImageInfo = new GMIMImage();
        // The image has no path, so the test expects a plain send: the type is kept and the image
        // data and the listener are both dropped.
        MsgSendData send = IMConverter.toMsgSendData(msg, new MediaMsgUploadListener() {
        });
        assertEquals(2, send.msgType);
        assertNull(send.imgSendData);
        assertNull(send.uploadListener);
    }
}
