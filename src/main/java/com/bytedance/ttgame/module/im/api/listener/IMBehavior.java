/*
 * Set through IMModule.setBehavior. The bridge and the lifecycle listener forward each callback to
 * whichever receiver is current. The two getters answer the bridge's getSecUid and
 * getRequestCommonHeader.
 */
package com.bytedance.ttgame.module.im.api.listener;

import java.util.Map;

/**
 * The game's receiver for IM events and the values the IM client asks of it.
 */
public interface IMBehavior {
    void onIMInitResult(int inboxType, int reason);

    void onIMInitPageResult(int inboxType, long minIndex, long maxIndex);

    void onPullMsg(int inboxType, int result);

    void onGlobalPulling(int inboxType, int result);

    void onTokenInvalid();

    Map<String, String> getRequestCommonHeader();

    void doDBProxy();

    String getSecUid();

    /**
     * Reached through IMModule.notifyLogin.
     */
    void onLogin(boolean loginSuccess, long reason);

    void onInboxInitMessageEnd(int inboxType);

    void onInitMessageEnd();

    void onInboxInitEnd(int inboxType);

    void onInitEnd();
}
