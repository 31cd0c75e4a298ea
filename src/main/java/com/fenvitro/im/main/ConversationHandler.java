/*
 * Runs on the looper of the thread that created it. For message 0 it refreshes the conversation
 * adapter and shows the empty-state image only when the adapter has no items; other message codes
 * are ignored.
 */
package com.fenvitro.im.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 对话列表主线程UI
 */
class ConversationHandler extends Handler {
    final ConversationListFragment fragment;

    ConversationHandler(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.adapter.notifyDataSetChanged();
                if (fragment.adapter.getItemCount() > 0) {
                    fragment.emptyImageView.setVisibility(View.GONE);
                } else {
                    fragment.emptyImageView.setVisibility(View.VISIBLE);
                }
                break;
        }

    }
}
