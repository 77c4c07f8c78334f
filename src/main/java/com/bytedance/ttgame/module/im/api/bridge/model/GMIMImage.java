/*
 * Game-facing image details filled from MsgImgData under new names: md5 becomes originMD5 and type
 * becomes imageFormat.
 */
package com.bytedance.ttgame.module.im.api.bridge.model;

public class GMIMImage {
    public String originImageURL;
    public int imageWidth;
    public int imageHeight;
    public String originMD5;
    public String mimeType;
    public String imageFormat;
    public int previewImageWidth;
    public int previewImageHeight;
    public String previewImageURL;
    public int thumbImageWidth;
    public int thumbImageHeight;
    public String thumbImageURL;
}
