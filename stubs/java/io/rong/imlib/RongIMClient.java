// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves and whose servers can't be
// reached: it keeps each user's private conversations in memory. deliver() and reportKicked() stand
// for the network: a message from another user, and the same account logging in elsewhere.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    /** Tokens that the app-server stand-in issues are this prefix followed by the user's id. */
    private static final String TOKEN_PREFIX = "im-token:";
    private static final Map<String, Map<String, Conversation>> STORE = new HashMap<>();
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String userId;

    public enum ErrorCode { IPC_DISCONNECT }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { KICKED_OFFLINE_BY_OTHER_CLIENT }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public void connect(String token, ConnectCallback callback) {
        String id = token != null && token.startsWith(TOKEN_PREFIX) ? token.substring(TOKEN_PREFIX.length()) : "";
        if (id.isEmpty()) {
            mainHandler.post(callback::onTokenIncorrect);
            return;
        }
        userId = id;
        mainHandler.post(() -> callback.onSuccess(id));
    }

    public void disconnect() {
        userId = null;
    }

    public String getCurrentUserId() {
        return userId;
    }

    /** The connected user's conversations by the other user's id. */
    private Map<String, Conversation> conversations() {
        return STORE.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    public synchronized Conversation getConversation(String targetId) {
        return conversations().computeIfAbsent(targetId, Conversation::new);
    }

    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        if (userId == null)
            return null;
        List<Conversation> list = new ArrayList<>(conversations().values());
        list.removeIf(conversation -> conversation.getMessages().isEmpty());
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return userId != null && conversations().remove(targetId) != null;
    }

    /** A message from another user reaches the connected user: stored, unread, and announced. */
    public void deliver(String senderUserId, MessageContent content) {
        Message message = new Message(senderUserId, content, Message.SentStatus.RECEIVED);
        synchronized (this) {
            getConversation(senderUserId).add(message, true);
        }
        mainHandler.post(() -> {
            if (receiveListener != null)
                receiveListener.onReceived(message, 0);
        });
    }

    /** The connected account has logged in on another device. */
    public void reportKicked() {
        userId = null;
        mainHandler.post(() -> {
            if (statusListener != null)
                statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        });
    }
}
