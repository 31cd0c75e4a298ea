/*
 * Triggers load-more for DetailListFragment when the last item is visible and the last scroll
 * moved down by more than 30 pixels. It does nothing while a refresh or load-more is already
 * running.
 */
package com.fenvitro.im.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 上拉监听
 */
class DetailScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final DetailListFragment fragment;

    DetailScrollListener(DetailListFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Example: with 20 items, position 19 visible and dy 40, the check passes; with dy 20, or
        // a scroll upward (negative dy), it does not.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1//即将到达底部
                && dy > 30) {//dy为上次滚动距离
            if (!fragment.loading && !fragment.loadingMore) {//没有正在加载数据
                // Empty pages never trigger load-more. loadingMore stays true until the detail
                // handler clears it.
                if (fragment.pageDataLists.get(fragment.currentPosition).size() > 0) {
                    fragment.loadMore();
                    fragment.loadingMore = true;
                }
            }
        }
    }
}
