/*
 * Deletes the private conversation picked by the last long press, then reloads the list and closes
 * the popup. The partner id is the target id when the current user sent the latest message and the
 * sender id otherwise, the same choice ConversationOpenListener makes.
 */
package com.fenvitro.im.main;

import android.view.View;

import com.fenvitro.im.config.AdConfig;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 删除会话
 */
class RemoveConversationClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    RemoveConversationClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (RongIM.getInstance() != null) {
            // lastPosition is set by ConversationPopupLongClickListener and indexes
            // displayedConversations.
            Conversation conversation = fragment.displayedConversations.get(fragment.lastPosition);
            if (conversation.getSenderUserId().equals(AdConfig.getInstance().userId)) {//自己发送的消息
                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, conversation.getTargetId());
            } else {
                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, conversation.getSenderUserId());
            }
            fragment.updateConversationList();//读取会话记录并显示
            fragment.popupWindow.dismiss();
        }

    }
}
