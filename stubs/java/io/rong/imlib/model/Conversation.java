// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: a conversation with one
// other user, its messages in order and the count of those not yet read.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private int unreadMessageCount;

    public Conversation(String targetId) {
        this.targetId = targetId;
    }

    public void add(Message message, boolean unread) {
        messages.add(message);
        if (unread)
            unreadMessageCount++;
    }

    public void clearUnread() {
        unreadMessageCount = 0;
    }

    public List<Message> getMessages() {
        return messages;
    }

    private Message latest() {
        return messages.get(messages.size() - 1);
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latest().getContent();
    }

    public String getSenderUserId() {
        return latest().getSenderUserId();
    }

    public long getSentTime() {
        return latest().getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
