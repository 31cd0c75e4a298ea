/*
 * Closes the conversation popup of ConversationListFragment if it is showing; a click while it is
 * hidden does nothing.
 */
package com.fenvitro.im.main;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    PopupDismissClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
    }
}
