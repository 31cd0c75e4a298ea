// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: the chat screen of one private
// conversation, its messages as plain text lines, a text field and a send button.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private String targetId;
    private TextView messagesView;
    private EditText input;

    public void setUri(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
        showMessages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        messagesView = new TextView(getContext());
        input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> send());
        layout.addView(messagesView, new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(input, new LinearLayout.LayoutParams(-1, -2));
        layout.addView(send, new LinearLayout.LayoutParams(-1, -2));
        showMessages();
        return layout;
    }

    private void send() {
        String text = input.getText().toString();
        if (text.isEmpty() || targetId == null)
            return;
        RongIM.getInstance().sendMessage(targetId, TextMessage.obtain(text));
        input.setText("");
        showMessages();
    }

    private void showMessages() {
        if (messagesView == null || targetId == null)
            return;
        Conversation conversation = RongIM.getInstance().getRongIMClient().getConversation(targetId);
        conversation.clearUnread();
        StringBuilder lines = new StringBuilder();
        for (Message message : conversation.getMessages()) {
            MessageContent content = message.getContent();
            // Every message that is not text shows as the same placeholder line, where the SDK's
            // fragment draws each message type in its own view.
            String body = content instanceof TextMessage ? ((TextMessage) content).getContent() : "[图片]";
            lines.append(message.getSenderUserId()).append(": ").append(body).append('\n');
        }
        messagesView.setText(lines);
    }
}
