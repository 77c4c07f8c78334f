/*
 * Each registered listener hears of an invalid token after the IM behavior does.
 */
package com.bytedance.ttgame.module.im.api.listener;

public interface TokenListener {
    void onTokenInvalid();
}
