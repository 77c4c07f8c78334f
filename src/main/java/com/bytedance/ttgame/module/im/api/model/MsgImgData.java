/*
 * Becomes a GMIMImage through IMConverter.toGMImage; the original, the preview and the thumbnail
 * each have a URL and a size.
 */
package com.bytedance.ttgame.module.im.api.model;

/**
 * An image message's image as the IM client reports it.
 */
public class MsgImgData {
    public String originUrl;
    public int imageWidth;
    public int imageHeight;
    public String md5;
    public String mimeType;
    public String type;
    public int previewWidth;
    public int previewHeight;
    public String previewUrl;
    public int thumbWidth;
    public int thumbHeight;
    public String thumbUrl;
}
