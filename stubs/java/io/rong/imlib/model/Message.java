// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: one message of a
// conversation, as the in-memory IM stand-in stores it.
package io.rong.imlib.model;

public class Message {
    public enum SentStatus { SENDING, FAILED, SENT, RECEIVED }

    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime = System.currentTimeMillis();
    private SentStatus sentStatus;

    public Message(String senderUserId, MessageContent content, SentStatus sentStatus) {
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentStatus = sentStatus;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }
}
