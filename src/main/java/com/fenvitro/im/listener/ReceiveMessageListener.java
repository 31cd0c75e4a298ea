/*
 * Turns each incoming Rong message into a system notification, controlled by AppSettings. Only
 * text and image messages notify, and only while new-message notifications are on. The text is the
 * message body, or "[图片]" for an image, when content display is on; otherwise it is a fixed
 * generic line. Every notification uses id 0, so a new one replaces the previous one, and tapping
 * it opens MainActivity.
 */
package com.fenvitro.im.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.genius.image.Logger;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AppSettings;
import com.fenvitro.im.main.MainActivity;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {
        String notificationText = "";
        Logger.d("message.getSenderUserId()------" + message.getSenderUserId());
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {// 文本消息
            TextMessage textMessage = (TextMessage) messageContent;
            // The title is the name from the user info the sender attached, which
            // SendMessageListener turns on; without it, the raw sender id is used.
            String title = textMessage.getUserInfo() != null ? textMessage.getUserInfo().getName() : message.getSenderUserId();
            if (AppSettings.getInstance().newMessageEnabled) {
                if (AppSettings.getInstance().showContentEnabled) {
                    notificationText = textMessage.getContent();
                    sendNotification(title,notificationText);
                }else {
                    notificationText = "您收到一条新的消息……";
                    sendNotification(title,notificationText);
                }
            }


        } else if (messageContent instanceof ImageMessage) {// 图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;
            // Same title rule as for text; with content display on, only the "[图片]" marker is
            // shown, never the image.
            String title = imageMessage.getUserInfo() != null ? imageMessage.getUserInfo().getName() : message.getSenderUserId();
            if (AppSettings.getInstance().newMessageEnabled) {
                if (AppSettings.getInstance().showContentEnabled) {
                    notificationText = "[图片]";
                    sendNotification(title,notificationText);
                }else {
                    notificationText = "您收到一条新的消息……";
                    sendNotification(title,notificationText);
                }
            }

        }
        // Returns true for every message; other content types, such as voice, fall through without
        // a notification.
        return true;
    }

    /**
     * 发送通知
     *
     * @param title  标题
     * @param text   内容
     */
    public void sendNotification(String title, String text) {
        Intent intent = new Intent(RongContext.getInstance(), MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same
        // request code before creating this one.
        PendingIntent pIntent = PendingIntent.getActivity(
                RongContext.getInstance(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // 构建utilitybar通知
        Notification.Builder builder = new Notification.Builder(RongContext.getInstance())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("收到一条新消息").setContentTitle(title)
                .setContentText(text).setContentIntent(pIntent)
                .setAutoCancel(true);


        // Both flags on gives DEFAULT_ALL, which also covers lights; one flag on gives only that
        // default. Both off sets no defaults, so no default sound or vibration is requested.
        if (AppSettings.getInstance().soundEnabled && AppSettings.getInstance().vibrateEnabled) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else if (AppSettings.getInstance().soundEnabled) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        } else if (AppSettings.getInstance().vibrateEnabled) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        Notification notification = builder.build();

        // The context comes from RongContext rather than an activity, so a notification can be
        // posted with no screen open.
        NotificationManager manager = (NotificationManager) RongContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // 发送通知
        manager.notify(0, notification);

        Logger.d("发送通知");
    }

}
