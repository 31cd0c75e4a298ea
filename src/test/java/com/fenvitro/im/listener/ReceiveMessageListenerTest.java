/*
 * Checks the notification that ReceiveMessageListener posts for an incoming message under
 * combinations of the AppSettings flags. receive writes the four flags on the shared AppSettings
 * singleton and attaches sender info. It then clears earlier notifications, calls onReceived, and
 * returns the notification with id 0, or null when none was posted.
 */
package com.fenvitro.im.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import com.fenvitro.im.config.AppSettings;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiveMessageListenerTest {
    private static Notification receive(MessageContent content, boolean newMessage, boolean showContent, boolean sound, boolean vibrate) {
        AppSettings settings = AppSettings.getInstance();
        settings.newMessageEnabled = newMessage;
        settings.showContentEnabled = showContent;
        settings.soundEnabled = sound;
        settings.vibrateEnabled = vibrate;
        // Every message comes from user "9", which is also the target id of the Message built
        // below.
        content.setUserInfo(new UserInfo("9", "客户", null));
        NotificationManager manager = (NotificationManager) RongContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Because everything is cleared first, a null result can only mean that this call posted
        // nothing.
        manager.cancelAll();
        new ReceiveMessageListener().onReceived(new Message("9", content, Message.SentStatus.RECEIVED), 0);
        return shadowOf(manager).getNotification(0);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void settingsChooseWhetherAndWhatIsShown() {
        assertNull(receive(TextMessage.obtain("hi"), false, true, true, true));
        assertEquals("hi", text(receive(TextMessage.obtain("hi"), true, true, true, true)));
        // With showContent off, the body is a fixed generic line instead of the message text.
        assertEquals("您收到一条新的消息……", text(receive(TextMessage.obtain("hi"), true, false, true, true)));
        ImageMessage image = ImageMessage.obtain(Uri.parse("http://app-server.example/avatar/9.png"));
        // An image message shows a fixed placeholder text rather than its URI, and with
        // showContent off it falls back to the same generic line as text.
        assertEquals("[图片]", text(receive(image, true, true, true, true)));
        assertEquals("您收到一条新的消息……", text(receive(image, true, false, true, true)));
    }

    @Test
    public void soundAndVibrateChooseTheDefaults() {
        // defaults combine the sound and vibrate choices: both on gives DEFAULT_ALL, one on gives
        // only that bit, and neither gives 0.
        assertEquals(Notification.DEFAULT_ALL, receive(TextMessage.obtain("a"), true, true, true, true).defaults);
        assertEquals(Notification.DEFAULT_SOUND, receive(TextMessage.obtain("a"), true, true, true, false).defaults);
        assertEquals(Notification.DEFAULT_VIBRATE, receive(TextMessage.obtain("a"), true, true, false, true).defaults);
        assertEquals(0, receive(TextMessage.obtain("a"), true, true, false, false).defaults);
    }
}
