/*
 * Holds what the IM client sends: the type, the JSON content, mentions, extras and a skip flag,
 * plus the image and the upload listener for an image message; the static factory builds the image
 * part.
 */
package com.bytedance.ttgame.module.im.api.model;

import android.text.TextUtils;

import com.bytedance.ttgame.module.im.api.listener.MediaMsgUploadListener;

import java.util.List;
import java.util.Map;

/**
 * A message handed to the IM client to send. An image message also carries its image and the
 * listener told of the upload.
 */
public class MsgSendData {
    public int msgType;
    public String content;
    public List<Long> mentionedUsers;
    public Map<String, String> ext;
    public Map<String, String> localExt;
    public boolean skipRealSend;
    public ImgSendData imgSendData;
    public MediaMsgUploadListener uploadListener;

    /**
     * Null when the image has no local file to upload.
     */
    public static MsgSendData constructSendImgMsgData(ImgSendData img, MediaMsgUploadListener listener) {
        // TextUtils.isEmpty covers both a null path and an empty one, and a null img also stops
        // here.
        if (img == null || TextUtils.isEmpty(img.path)) {
            return null;
        }
        // Only the image and the listener are set; the type, the content and the rest keep their
        // defaults.
        MsgSendData data = new MsgSendData();
        data.imgSendData = img;
        data.uploadListener = listener;
        return data;
    }

    /**
     * path is the local file; the pairs of width and height hold the thumbnail, preview and real
     * sizes.
     */
    public static class ImgSendData {
        public String path;
        public String mimeType;
        public String type;
        public int thumbWidth;
        public int thumbHeight;
        public int previewWidth;
        public int previewHeight;
        public int realWidth;
        public int realHeight;
    }
}
