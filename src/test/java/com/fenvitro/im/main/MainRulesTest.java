/*
 * Checks MainActivity's parts after a real login: the side-menu badge and colours, the
 * conversation filter, the detail list's paging callback and scroll guard, the client data
 * callback with its cache, and callbacks on fragments that are not shown. Several tests set
 * fragment fields such as currentPosition, loading, loadingMore and the page lists directly, then
 * call callbacks or scroll. The fragment then works on whatever state the test left there.
 */
package com.fenvitro.im.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenvitro.im.App;
import com.fenvitro.im.Jobs;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.model.AdInfo;
import com.fenvitro.im.model.SelectableItem;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {
    private static MainActivity main() {
        MainActivity main = Jobs.login("13800000001", "123456", MainActivity.class);
        Jobs.idleUntil(() -> main.adItems.size() == 2);
        return main;
    }

    @Test
    public void sideMenuBadgeAndSelectionColours() {
        MainActivity main = main();
        // The three items cover a zero count, a normal count and a large count; only the second is
        // selected.
        List<SelectableItem> items = Arrays.asList(new SelectableItem("1", 0, false), new SelectableItem("2", 5, true), new SelectableItem("3", 99, false));
        SideMenuAdapter adapter = new SideMenuAdapter(main, items);
        FrameLayout parent = new FrameLayout(main);
        View[] rows = {adapter.getView(0, null, parent), adapter.getView(1, null, parent), adapter.getView(2, null, parent)};
        // A count of 0 hides the badge, and a count of 99 shows dots instead of the number.
        assertEquals(View.INVISIBLE, rows[0].findViewById(R.id.item_listview_sidemenu_textview_num).getVisibility());
        assertEquals("5", ((TextView) rows[1].findViewById(R.id.item_listview_sidemenu_textview_num)).getText().toString());
        assertEquals("···", ((TextView) rows[2].findViewById(R.id.item_listview_sidemenu_textview_num)).getText().toString());
        // An unselected row is grey and the selected row is white.
        assertEquals(0xffdcdcdc, ((ColorDrawable) rows[0].getBackground()).getColor());
        assertEquals(0xffffffff, ((ColorDrawable) rows[1].getBackground()).getColor());
    }

    private static void deliver(String from, MessageContent content) {
        // The sender's id also serves as its display name.
        content.setUserInfo(new UserInfo(from, from, null));
        RongIM.getInstance().getRongIMClient().deliver(from, content);
    }

    @Test
    public void conversationListShowsOnlyTextAndImageOfTheCurrentAd() {
        MainActivity main = main();
        TextMessage text = TextMessage.obtain("t");
        text.setExtra("2001");
        ImageMessage image = ImageMessage.obtain(Uri.parse("http://app-server.example/avatar/1.png"));
        image.setExtra("2001");
        TextMessage otherAd = TextMessage.obtain("o");
        otherAd.setExtra("2002");
        // Four conversations: text and image for ad 2001, a voice message with no extra, and text
        // for ad 2002.
        deliver("filter-text", text);
        deliver("filter-image", image);
        deliver("filter-voice", new VoiceMessage());
        deliver("filter-other-ad", otherAd);
        // An unknown ad id leaves nothing to show, so the empty image appears; switching back to
        // 2001 hides it again.
        AdConfig.getInstance().adId = "no-such-ad";
        main.conversationFragment.updateConversationList();
        Jobs.idleUntil(() -> main.conversationFragment.emptyImageView.getVisibility() == View.VISIBLE);
        AdConfig.getInstance().adId = "2001";
        main.conversationFragment.updateConversationList();
        Jobs.idleUntil(() -> main.conversationFragment.emptyImageView.getVisibility() == View.GONE);
        List<String> shown = main.conversationFragment.displayedConversations.stream().map(Conversation::getTargetId)
                .filter(id -> id.startsWith("filter-")).sorted().collect(Collectors.toList());
        // Only text and image messages of the current ad pass the filter. The filter- prefix keeps
        // conversations from other sources out of the comparison.
        assertEquals(Arrays.asList("filter-image", "filter-text"), shown);
    }

    private static AdInfo record(String id) {
        AdInfo info = new AdInfo();
        info.setAdinfo_id(id);
        return info;
    }

    @Test
    public void consumeRecordsPrependNewerAppendOlderAndSayWhenThereAreNoMore() {
        DetailListFragment detail = main().detailFragment;
        // The callback works on the page at currentPosition, here page 1, which is seeded with
        // record 5.
        detail.currentPosition = 1;
        List<AdInfo> page = detail.pageDataLists.get(1);
        page.clear();
        page.add(record("5"));
        // The second constructor argument picks the direction. "0" puts newer records in front in
        // reply order and "1" appends older ones, so the page becomes 7,6,5,4.
        new AdConsumeLoadCallback(detail, "0").onSuccess(JSON.parseObject("{\"data\":[{\"adinfo_id\":\"7\"},{\"adinfo_id\":\"6\"}]}"));
        new AdConsumeLoadCallback(detail, "1").onSuccess(JSON.parseObject("{\"data\":[{\"adinfo_id\":\"4\"}]}"));
        assertEquals(3, detail.scrollPosition);
        assertEquals("7,6,5,4", page.stream().map(AdInfo::getAdinfo_id).collect(Collectors.joining(",")));
        // Idling before and after the empty reply makes the latest toast this reply's no-more-data
        // message; that reply adds nothing to the page.
        shadowOf(Looper.getMainLooper()).idle();
        new AdConsumeLoadCallback(detail, "1").onSuccess(JSON.parseObject("{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多数据……", ShadowToast.getTextOfLatestToast());
        assertEquals(4, page.size());
    }

    @Test
    public void scrollLoadsOnlyWhenNoOtherLoadIsRunning() {
        MainActivity main = main();
        DetailListFragment detail = main.detailFragment;
        detail.currentPosition = 0;
        // The adapter for page 0 is attached by hand, so scrolling acts on the page seeded below
        // with ids 25 down to 16.
        detail.recyclerView.setAdapter(detail.adapters.get(0));
        List<AdInfo> page = detail.pageDataLists.get(0);
        page.clear();
        for (int id = 25; id > 15; id--)
            page.add(record(String.valueOf(id)));
        // While a refresh or a load-more is already running, scrolling to the bottom must start no
        // other load, so the page stays at 10.
        for (boolean refreshing : new boolean[]{true, false}) {
            detail.loading = refreshing;
            detail.loadingMore = !refreshing;
            Jobs.row(detail.recyclerView, 200, 0);
            detail.recyclerView.scrollBy(0, 5000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(10, page.size());
        }
        // With both flags cleared, scrolling up and back down sets loadingMore at once, and the
        // load appends the next 10 records.
        detail.loading = detail.loadingMore = false;
        detail.recyclerView.scrollBy(0, -5000);
        detail.recyclerView.scrollBy(0, 5000);
        assertTrue(detail.loadingMore);
        Jobs.idleUntil(() -> !detail.loadingMore);
        assertEquals(20, page.size());
    }

    @Test
    public void clientReplyIsAddedReversedAndSavedUnderTheAd() {
        ClientFragment clients = main().clientFragment;
        // The cache is keyed by the current ad id, here 2002.
        AdConfig.getInstance().adId = "2002";
        clients.clientList.clear();
        clients.clientList.addAll(JSONArray.parseArray("[{\"message_user_info_id\":\"a\"}]", MessageUserInfo.class));
        // Each reply is reversed and placed in front of the current list, and the whole list is
        // saved under the ad id. Reply b,c before a gives c,b,a.
        new ClientDataCallback(clients).onSuccess(JSON.parseObject("{\"data\":[{\"message_user_info_id\":\"b\"},{\"message_user_info_id\":\"c\"}]}"));
        assertEquals("c,b,a", clients.clientList.stream().map(MessageUserInfo::getMessage_user_info_id).collect(Collectors.joining(",")));
        List<MessageUserInfo> saved = JSONArray.parseArray(App.preferences.getString("2002", ""), MessageUserInfo.class);
        assertEquals("c,b,a", saved.stream().map(MessageUserInfo::getMessage_user_info_id).collect(Collectors.joining(",")));
        // A later reply goes in front again, ahead of the earlier entries.
        new ClientDataCallback(clients).onSuccess(JSON.parseObject("{\"data\":[{\"message_user_info_id\":\"d\"}]}"));
        assertEquals("d,c,b,a", clients.clientList.stream().map(MessageUserInfo::getMessage_user_info_id).collect(Collectors.joining(",")));
    }

    @Test
    public void repliesAfterTheScreenIsLeftAreDropped() {
        // These fragments were never attached to an activity, as after their screen is left. Each
        // callback must return without throwing, which is all this test checks.
        new UserInfoCallback(new Mefragment()).onSuccess(JSON.parseObject("{\"data\":{\"message_img\":\"\",\"message_name\":\"n\"}}"));
        new ClientDataCallback(new ClientFragment()).onFailure();
    }
}
