// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: the kit's entry point over the
// in-memory RongIMClient, with the send path that the chat screen takes.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static RongIM instance;
    private final RongIMClient client = new RongIMClient();
    private OnSendMessageListener sendListener;
    private boolean attachUserInfo;

    public enum SentMessageErrorCode { NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public static void init(Context context) {
        RongContext.init(context);
        if (instance == null)
            instance = new RongIM();
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        instance.client.connect(token, callback);
        return instance.client;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    /** The stand-in's chat screen offers text only, so the extensions are not shown. */
    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] extendProviders) {
    }

    public void disconnect() {
        client.disconnect();
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Sends content from the connected user to targetId through the registered send listener. */
    public Message sendMessage(String targetId, MessageContent content) {
        String me = client.getCurrentUserId();
        Message message = new Message(me, content, Message.SentStatus.SENDING);
        if (sendListener != null)
            message = sendListener.onSend(message);
        if (message == null)
            return null;
        if (attachUserInfo)
            message.getContent().setUserInfo(new UserInfo(me, me, null));
        message.setSentStatus(Message.SentStatus.SENT);
        // Unlike the SDK, which sends the message to its server where it can fail, this stub only
        // adds it to the client's conversation for targetId and always reports success to onSent
        // with a null error code.
        client.getConversation(targetId).add(message, false);
        if (sendListener != null)
            sendListener.onSent(message, null);
        return message;
    }
}
