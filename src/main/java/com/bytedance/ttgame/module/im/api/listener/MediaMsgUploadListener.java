package com.bytedance.ttgame.module.im.api.listener;

/**
 * Told of an image message's upload; handed on with the send data.
 */
public interface MediaMsgUploadListener {
}
