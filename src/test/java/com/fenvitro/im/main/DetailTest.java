/*
 * Checks paging of consume records in DetailListFragment for ad 2001: a first page of 10, older
 * pages loaded by scrolling to the bottom, a footer once all 25 records are in, and a pull to
 * refresh that finds nothing newer.
 */
package com.fenvitro.im.main;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvitro.im.Jobs;
import com.fenvitro.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Test
    public void consumeRecordsPageOlderOnScrollAndNewerOnPull() throws Exception {
        MainActivity main = Jobs.login("13800000001", "123456", MainActivity.class);
        Jobs.idleUntil(() -> main.adItems.size() == 2);
        DetailListFragment detail = main.detailFragment;
        ((ListView) main.findViewById(R.id.main_drawer_list)).performItemClick(null, 0, 0);
        // Records come newest first, so the first page starts at id 25.
        Jobs.idleUntil(() -> detail.pageDataLists.get(0).size() == 10);
        assertEquals("25", detail.pageDataLists.get(0).get(0).getAdinfo_id());
        RecyclerView list = detail.recyclerView;
        // Each scroll to the bottom loads one more page, going from 10 to 20 and then to 25 with
        // the last 5. The wait also needs loadingMore cleared, so the next scroll can start a
        // load.
        for (int size : new int[]{20, 25}) {
            Jobs.row(list, 200, 0);
            list.scrollBy(0, 5000);
            Jobs.idleUntil(() -> detail.pageDataLists.get(0).size() == size && !detail.loadingMore);
        }
        assertEquals("1", detail.pageDataLists.get(0).get(24).getAdinfo_id());
        // Row 25, one past the last record at index 24, is the footer.
        TextView foot = (TextView) Jobs.row(list, 5000, 25);
        assertEquals("数据加载完毕", foot.getText().toString());

        Jobs.pull(detail.swipeRefreshLayout);
        // The second pull comes while the first is still loading, so it only shows the
        // loading-in-progress toast.
        Jobs.pull(detail.swipeRefreshLayout);
        assertEquals("正在加载中，请稍后……", ShadowToast.getTextOfLatestToast());
        Jobs.idleUntil(() -> !detail.loading);
        // The first pull finds no newer records, says so, and leaves the list at 25.
        assertEquals("没有更多数据……", ShadowToast.getTextOfLatestToast());
        assertEquals(25, detail.pageDataLists.get(0).size());
    }
}
