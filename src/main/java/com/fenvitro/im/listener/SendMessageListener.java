/*
 * Hooks Rong's send path. Before a message goes out, onSend puts the current AdConfig ad id into
 * the extra of text and image messages. It also turns on attaching the sender's user info, which
 * ReceiveMessageListener on the receiving side uses as the notification title. onSent sorts the
 * result by failure code and content type but changes nothing, and returns false.
 */
package com.fenvitro.im.listener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import com.fenvitro.im.config.AdConfig;

public class SendMessageListener implements RongIM.OnSendMessageListener {
    @Override
    public Message onSend(Message message) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {// 文本消息
            TextMessage textMessage = (TextMessage) messageContent;
            // adId is the ad chosen in the drawer, or the only ad of a one-ad list. With neither it
            // is null, and so is the extra.
            textMessage.setExtra(AdConfig.getInstance().adId);
        } else if (messageContent instanceof ImageMessage) {// 图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;
            imageMessage.setExtra(AdConfig.getInstance().adId);
        }
        // This switch is on the shared RongIM instance, so it affects every message sent after it,
        // of any type.
        RongIM.getInstance().setMessageAttachedUserInfo(true); // 把用户自己信息传给对方
        // The message is changed in place and returned as the same object.
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) {
                // 不在聊天室
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) {
                // 不在讨论组
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                // 不在群组
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                // 你在他的黑名单中
            }
        }

        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {// 文本消息
            TextMessage textMessage = (TextMessage) messageContent;
        } else if (messageContent instanceof ImageMessage) {// 图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;
        } else if (messageContent instanceof VoiceMessage) {// 语音消息
            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
        } else if (messageContent instanceof RichContentMessage) {// 图文消息
            RichContentMessage richContentMessage = (RichContentMessage) messageContent;
        }
        // Returns false for every message; the checks above only read the result.
        return false;
    }
}
