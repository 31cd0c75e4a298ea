/*
 * On a long press, stores the row position in lastPosition and shows the fragment's popup
 * centered; RemoveConversationClickListener later reads lastPosition to pick the conversation.
 */
package com.fenvitro.im.main;

import android.view.Gravity;

class ConversationPopupLongClickListener implements ConversationAdapter.ConversationItemLongClickListener {
    final ConversationListFragment fragment;

    ConversationPopupLongClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemLongClickListener(int position) {
        fragment.lastPosition = position;
        fragment.popupWindow.showAtLocation(fragment.popupView, Gravity.CENTER, 0, 0);
    }
}
