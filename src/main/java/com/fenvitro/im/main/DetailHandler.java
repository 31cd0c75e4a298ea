/*
 * Applies results posted by the ad-data callbacks on the main thread. Message 2 fills the three IP
 * texts from a JSON object and hides their progress bars. Message 3 refreshes the page adapter at
 * arg1 after rows were merged, then scrolls. Message 4 reports that there is no more data. For
 * every message, the swipe indicator stops and both loading flags are cleared, which lets refresh
 * and load-more run again.
 */
package com.fenvitro.im.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

/**
 * 主线程UI
 */
class DetailHandler extends Handler {
    final DetailListFragment fragment;

    DetailHandler(DetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                JSONObject jsonObject = (JSONObject) msg.obj;
                fragment.totalIpText.setText("\u603bip\n" + jsonObject.getString("sum_ip"));
                fragment.consumedIpText.setText("\u5df2\u6d88\u8017ip\n" + jsonObject.getString("consume_ip"));
                fragment.remainingIpText.setText("\u5269\u4f59ip\n" + jsonObject.getString("remain_ip"));
                fragment.totalIpProgress.setVisibility(View.GONE);//隐藏进度条
                fragment.consumedIpProgress.setVisibility(View.GONE);//隐藏进度条
                fragment.remainingIpProgress.setVisibility(View.GONE);//隐藏进度条
                break;
            case 3:
                // The adapter is attached to the RecyclerView here only when exactly one page
                // adapter exists.
                if (fragment.adapters.size() == 1) {
                    fragment.recyclerView.setAdapter(fragment.adapters.get(0));
                }
                // arg1 must be a valid index into adapters; messages sent without arg1 use page 0.
                fragment.adapters.get(msg.arg1).setFootViewContent("\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
                fragment.adapters.get(msg.arg1).notifyDataSetChanged();
                // scrollPosition is the list size before the merge, so after an append this scrolls
                // to the first new row.
                fragment.recyclerView.scrollToPosition(fragment.scrollPosition);
                break;
            case 4:
                Toast.makeText(fragment.getContext(), "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u2026\u2026", Toast.LENGTH_SHORT).show();
                fragment.adapters.get(msg.arg1).setFootViewContent("\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
                fragment.adapters.get(msg.arg1).notifyDataSetChanged();
                break;

        }
        // This also runs for message 2, so the IP result clears the loading flags too.
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.loading = false;
        fragment.loadingMore = false;
    }
}
