/*
 * Stand-in for the IM client SDK, which talks to the IM servers: a conversation it holds.
 */
package optional.im;

public class Conversation {

    public static final int TYPE_GROUP = 2;

    public int conversationType;
    public Message lastMessage;
    public boolean dissolved;
    public boolean member;

    public int getConversationType() {
        return conversationType;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public boolean isDissolved() {
        return dissolved;
    }

    public boolean isMember() {
        return member;
    }
}
