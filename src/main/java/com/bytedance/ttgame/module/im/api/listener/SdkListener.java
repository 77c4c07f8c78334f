/*
 * Each registered listener hears that initial message loading has ended, after the IM behavior has
 * heard it.
 */
package com.bytedance.ttgame.module.im.api.listener;

public interface SdkListener {
    void onInboxInitMessageEnd(int inboxType);

    void onInitMessageEnd();
}
