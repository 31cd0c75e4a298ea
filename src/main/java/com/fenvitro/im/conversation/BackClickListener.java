/*
 * Click handler that only finishes the ConversationActivity passed to its constructor.
 */
package com.fenvitro.im.conversation;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    BackClickListener(ConversationActivity conversationActivity) {
        activity = conversationActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
