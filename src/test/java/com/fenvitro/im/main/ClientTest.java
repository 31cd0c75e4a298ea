/*
 * Covers ClientFragment's client list for the selected ad: the server fetch, a cache in shared
 * preferences keyed by ad id, row colours and the popup actions on one client. The helper removes
 * ad 2001's cache, selects the ad in the drawer, pulls to refresh and waits until the cache holds
 * three entries, so each test starts from fetched data. Drawer position 0 selects ad 2001 and
 * position 1 selects ad 2002.
 */
package com.fenvitro.im.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.fenvitro.im.App;
import com.fenvitro.im.Jobs;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    /** Logs in, selects ad 2001 with nothing cached and pulls its three clients from the server. */
    private static MainActivity clientsOfAd2001() throws Exception {
        MainActivity main = Jobs.login("13800000001", "123456", MainActivity.class);
        // The drawer must hold both ads before one of its items can be clicked.
        Jobs.idleUntil(() -> main.adItems.size() == 2);
        // With the cache removed, the wait below can only pass once the pull has fetched and saved
        // the three clients.
        App.preferences.edit().remove("2001").commit();
        ((ListView) main.findViewById(R.id.main_drawer_list)).performItemClick(null, 0, 0);
        Jobs.pull(main.clientFragment.refreshLayout);
        Jobs.idleUntil(() -> JSONArray.parseArray(App.preferences.getString("2001", "[]")).size() == 3);
        return main;
    }

    @Test
    public void clientsLoadForTheAdAndThePopupActsOnOne() throws Exception {
        MainActivity main = clientsOfAd2001();
        ListView ads = main.findViewById(R.id.main_drawer_list);
        ClientFragment clients = main.clientFragment;
        // The first entry is the last one in the server reply, because replies are stored
        // reversed.
        assertEquals("3", clients.clientList.get(0).getMessage_user_info_id());
        assertEquals(3, JSONArray.parseArray(App.preferences.getString("2001", "")).size());
        View row = Jobs.row(main.findViewById(R.id.fragment_client_recyclerview), 800, 0);
        // The first row has the highlighted background 0xfffffde7, while the third row below is
        // plain white.
        assertEquals(0xfffffde7, ((ColorDrawable) row.getBackground()).getColor());
        // The second text view shows two client fields joined by a space.
        assertEquals("赵先生 先生", ((TextView) row.findViewById(R.id.item_fragment_client_recyclerview_textView2)).getText().toString());

        ads.performItemClick(null, 0, 0);
        row = Jobs.row(main.findViewById(R.id.fragment_client_recyclerview), 800, 2);
        assertEquals(0xffffffff, ((ColorDrawable) row.getBackground()).getColor());
        // Clicking a row opens the popup, whose items act on that row's client.
        row.performClick();
        assertTrue(clients.popupWindow.isShowing());
        View popup = clients.popupWindow.getContentView();
        // The dial item starts ACTION_DIAL with a tel: URI holding the client's phone, so nothing
        // is called directly.
        popup.findViewById(R.id.view_pop_fragment_client_textView2).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        // The contact item starts ACTION_INSERT with the client's name as the name extra.
        popup.findViewById(R.id.view_pop_fragment_client_textView3).performClick();
        Intent contact = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("王女士", contact.getStringExtra("name"));
        // The copy item puts a text field of the client on the clipboard.
        popup.findViewById(R.id.view_pop_fragment_client_textView4).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wang_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        popup.findViewById(R.id.view_pop_fragment_client_textView5).performClick();

        // Opening the popup for another row reuses the same content view, so the earlier popup
        // reference still reaches its items.
        Jobs.row(main.findViewById(R.id.fragment_client_recyclerview), 800, 0).performClick();
        popup.findViewById(R.id.view_pop_fragment_client_textView2).performClick();
        // This client has no phone number, so dialing shows a toast instead of starting an
        // activity.
        assertEquals("这个客户没有输入手机号，请使用其他联系方式吧~", ShadowToast.getTextOfLatestToast());

        // With no ad selected, a pull shows the no-ad toast.
        AdConfig.getInstance().adId = null;
        Jobs.pull(clients.refreshLayout);
        assertEquals("您未选中广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdWithNoOrAnEmptyCacheStartsFromAnEmptyList() throws Exception {
        MainActivity main = clientsOfAd2001();
        ListView ads = main.findViewById(R.id.main_drawer_list);
        RecyclerView list = main.findViewById(R.id.fragment_client_recyclerview);
        Jobs.row(list, 50, 0);
        // Ad 2002 has no cache, so selecting it must show an empty list, and scrolling must not
        // bring back rows from ad 2001.
        App.preferences.edit().remove("2002").commit();
        ads.performItemClick(null, 1, 1);
        list.scrollBy(0, 300);
        assertEquals(0, list.getChildCount());
        Jobs.pull(main.clientFragment.refreshLayout);
        // The pull fetches ad 2002's single client and caches it.
        Jobs.idleUntil(() -> JSONArray.parseArray(App.preferences.getString("2002", "[]")).size() == 1);
        ads.performItemClick(null, 1, 1);
        // With 2001's cache removed again, selecting it and pulling fetches its three clients once
        // more.
        App.preferences.edit().remove("2001").commit();
        ads.performItemClick(null, 0, 0);
        Jobs.pull(main.clientFragment.refreshLayout);
        Jobs.idleUntil(() -> JSONArray.parseArray(App.preferences.getString("2001", "[]")).size() == 3);
        // An empty JSON array in the cache behaves like a missing cache: selecting the ad leaves
        // clientList empty.
        App.preferences.edit().putString("2002", "[]").commit();
        ads.performItemClick(null, 1, 1);
        assertTrue(main.clientFragment.clientList.isEmpty());
    }
}
