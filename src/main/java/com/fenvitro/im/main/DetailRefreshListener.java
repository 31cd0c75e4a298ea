/*
 * Pull-to-refresh for DetailListFragment: requests rows for the current page with type "0", which
 * the consume callback places before the old rows. The id of the page's first row is passed, or an
 * empty string when the page is empty. When there are no pages at all, the indicator is simply
 * stopped.
 */
package com.fenvitro.im.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

/**
 * 下拉刷新
 */
class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DetailListFragment fragment;

    DetailRefreshListener(DetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // loading is set by refresh and loadingMore by load-more; either one blocks a new request.
        if (!fragment.loading && !fragment.loadingMore) {//如果没有正在加载数据
            if (fragment.pageDataLists.size() > 0) {
                if (fragment.pageDataLists.get(fragment.currentPosition).size() > 0) {//类别不为空
                    fragment.getADConsumeList("0", "" + fragment.pageDataLists.get(fragment.currentPosition).get(0).getAdinfo_id());
                } else {
                    fragment.getADConsumeList("0", "");
                }
                fragment.swipeRefreshLayout.setRefreshing(true);//加载动画
                // loading stays true until DetailHandler clears it after the callback's message
                // arrives.
                fragment.loading = true;
            } else {
                fragment.swipeRefreshLayout.setRefreshing(false);//加载动画
            }
        } else {
            Toast.makeText(fragment.getContext(), "\u6b63\u5728\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u2026\u2026", Toast.LENGTH_SHORT).show();
        }

    }
}
