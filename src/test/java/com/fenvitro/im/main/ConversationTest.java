/*
 * Tests the conversation list and the chat screen with messages passed to the RongIM client's
 * deliver call. The tests cover notifications, unread counts, opening a chat, sending a reply,
 * deleting a conversation, filtering by ad id and user info, and being kicked offline. Each test
 * logs in and waits for both ads to load. deliver tags a text message with the ad id as its extra
 * and with the sender's user info, which are the fields the list and the notifications read.
 */
package com.fenvitro.im.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvitro.im.App;
import com.fenvitro.im.Jobs;
import com.fenvitro.im.R;
import com.fenvitro.im.conversation.ConversationActivity;
import com.fenvitro.im.login.StartActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    private static MainActivity loginWithAd2001() {
        MainActivity main = Jobs.login("13800000001", "123456", MainActivity.class);
        Jobs.idleUntil(() -> main.adItems.size() == 2);
        return main;
    }

    private static void deliver(String from, String name, String text, String adId) {
        TextMessage message = TextMessage.obtain(text);
        message.setExtra(adId);
        message.setUserInfo(new UserInfo(from, name, null));
        RongIM.getInstance().getRongIMClient().deliver(from, message);
    }

    private static View row(MainActivity main, int position) {
        return Jobs.row(main.findViewById(R.id.fragment_conversationlist_recyclerview), 800, position);
    }

    @Test
    public void incomingMessageShowsUnreadOpensChatAndSentReplyCarriesAdId() {
        MainActivity main = loginWithAd2001();
        deliver("3001", "访客甲", "你好", "2001");
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Jobs.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The notification takes its title from the sender's name and its text from the message
        // body.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("访客甲", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("你好", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        ((ListView) main.findViewById(R.id.main_drawer_list)).performItemClick(null, 0, 0);
        // Selecting ad 2001 in the drawer shows its conversations; the message delivered above
        // gives the only row.
        Jobs.idleUntil(() -> main.conversationFragment.adapter.getItemCount() == 1);
        // The drawer item for ad 2001 also counts the unread message.
        assertEquals(1, main.adItems.get(0).getNum());
        View row = row(main, 0);
        assertEquals("你好", ((TextView) row.findViewById(R.id.item_conversationlist_recyclerview_textView2)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.item_conversationlist_recyclerview_num)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The click starts an Intent that the package manager resolves, not one that names the
        // class. Resolving it proves it maps to ConversationActivity, and setClass only lets the
        // test open the activity.
        assertEquals(ConversationActivity.class.getName(), main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        ConversationActivity chatScreen = Jobs.open(chat.setClass(main, ConversationActivity.class), ConversationActivity.class);
        // The chat title is the sender's name from the message's user info.
        assertEquals("访客甲", ((TextView) chatScreen.findViewById(R.id.activity_conversation_title)).getText().toString());
        // A second visitor writes while the chat is open. After the first conversation is deleted
        // below, this is the one left.
        deliver("3002", "访客乙", "在吗", "2001");
        // In the conversation fragment's root view, child 1 is the input field and child 2 the
        // send control, so these indexes depend on that layout.
        ViewGroup chatView = (ViewGroup) chatScreen.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        ((EditText) chatView.getChildAt(1)).setText("欢迎咨询");
        chatView.getChildAt(2).performClick();
        // The reply becomes the latest message of conversation 3001. It carries the current ad id
        // as its extra and the logged-in user 1001 as sender info.
        TextMessage sent = (TextMessage) RongIM.getInstance().getRongIMClient().getConversation("3001").getLatestMessage();
        assertEquals("欢迎咨询", sent.getContent());
        assertEquals("2001", sent.getExtra());
        assertEquals("1001", sent.getUserInfo().getUserId());
        chatScreen.findViewById(R.id.activity_conversation_back).performClick();
        assertTrue(chatScreen.isFinishing());

        // onResume is called by hand to refresh the list after the chat closes, and the main
        // looper is idled so the refresh is applied.
        main.conversationFragment.onResume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row = row(main, 0);
        assertEquals("访客甲", ((TextView) row.findViewById(R.id.item_conversationlist_recyclerview_textView)).getText().toString());
        assertEquals("欢迎咨询", ((TextView) row.findViewById(R.id.item_conversationlist_recyclerview_textView2)).getText().toString());
        // After the chat has been opened, the unread badge is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.item_conversationlist_recyclerview_num).getVisibility());
        // A long press opens the popup. Its delete item removes the conversation both from the
        // displayed list and from the IM client's list.
        row.performLongClick();
        assertTrue(main.conversationFragment.popupWindow.isShowing());
        main.conversationFragment.popupView.findViewById(R.id.view_pop_fragmen_conversationlist_textView2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, main.conversationFragment.adapter.getItemCount());
        assertEquals("3002", main.conversationFragment.displayedConversations.get(0).getTargetId());
        assertEquals("", ((TextView) row(main, 0).findViewById(R.id.item_conversationlist_recyclerview_textView)).getText().toString());
        List<Conversation> left = RongIM.getInstance().getRongIMClient().getConversationList(Conversation.ConversationType.PRIVATE);
        assertFalse(left.stream().anyMatch(c -> c.getTargetId().equals("3001")));
    }

    @Test
    public void messagesWithoutExtraOrUserInfoAreFilteredNotifiedAndOpenUnderATurkishLocale() {
        MainActivity main = loginWithAd2001();
        Locale locale = Locale.getDefault();
        try {
            // This message has neither an extra nor user info.
            RongIM.getInstance().getRongIMClient().deliver("3003", TextMessage.obtain("无附加"));
            TextMessage bare = TextMessage.obtain("只有广告");
            bare.setExtra("2001");
            // This message has the ad id but no user info.
            RongIM.getInstance().getRongIMClient().deliver("3004", bare);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without user info, the notification title falls back to the sender's id.
            assertEquals("3004", shadowOf(notifications).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
            ((ListView) main.findViewById(R.id.main_drawer_list)).performItemClick(null, 0, 0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("3004", main.conversationFragment.displayedConversations.get(0).getTargetId());
            // Only the message without an ad id is filtered out of ad 2001's list.
            assertFalse(main.conversationFragment.displayedConversations.stream().anyMatch(c -> c.getTargetId().equals("3003")));
            Locale.setDefault(new Locale("tr", "TR"));
            row(main, 0).performClick();
            ConversationActivity chat = Jobs.open(shadowOf(main).getNextStartedActivity().setClass(main, ConversationActivity.class), ConversationActivity.class);
            assertEquals("3004", ((TextView) chat.findViewById(R.id.activity_conversation_title)).getText().toString());
        } finally {
            // The locale is restored and both conversations are removed so that neither carries
            // over.
            Locale.setDefault(locale);
            RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, "3003");
            RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, "3004");
        }
    }

    @Test
    public void kickedOfflineReturnsToStartScreen() {
        MainActivity main = loginWithAd2001();
        RongIM.getInstance().getRongIMClient().reportKicked();
        Intent next = Jobs.nextStarted(main);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("用户账户在其他设备登录", ShadowToast.getTextOfLatestToast());
        // isFirstLogin is read with a default of false, so true proves that the kick handling
        // wrote it.
        assertTrue(App.preferences.getBoolean("isFirstLogin", false));
        assertTrue(main.isFinishing());
    }
}
