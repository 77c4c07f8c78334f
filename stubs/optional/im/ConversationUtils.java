/*
 * Stand-in for the IM client SDK, which talks to the IM servers: conversation helpers.
 */
package optional.im;

public class ConversationUtils {
    public static boolean isGroupConversation(Conversation conversation) {
        return conversation.getConversationType() == Conversation.TYPE_GROUP;
    }
}
