/*
 * Opens a private chat when a conversation row is tapped, choosing the partner id and title by who
 * sent the latest message. If the current user sent it, the partner is the target id and the title
 * is read from the local userinfo table. Otherwise the sender is the partner. Nothing happens
 * while RongIM has no instance.
 */
package com.fenvitro.im.main;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.fenvitro.im.App;
import com.fenvitro.im.config.AdConfig;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 点击对话列表进入单聊
 */
class ConversationOpenListener implements ConversationAdapter.ConversationItemClickListener {
    final ConversationListFragment fragment;

    ConversationOpenListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemClick(View view, int position) {
        if (RongIM.getInstance() != null) {
            // position indexes displayedConversations, so that list must match the rows the
            // adapter shows.
            Conversation conversation = fragment.displayedConversations.get(position);
            SQLiteDatabase db = App.dbHelper.getWritableDatabase();
            if (conversation.getSenderUserId().equals(AdConfig.getInstance().userId)) {//自己发送的消息
                // Looked up by userID; if the table has no row for this target, no chat is opened.
                Cursor cursor = db.rawQuery("SELECT name from " + "userinfo" + " where userID = ?", new String[]{conversation.getTargetId()});
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    RongIM.getInstance().startPrivateChat(fragment.getContext(), conversation.getTargetId(), name);
                    db.close();
                }
                cursor.close();
            } else {

                // Otherwise the partner is the sender. The name comes from the latest message, and
                // that user info is then saved locally. A message without user info is titled by
                // the sender's id.
                UserInfo userInfo = conversation.getLatestMessage().getUserInfo();
                RongIM.getInstance().startPrivateChat(fragment.getContext(), conversation.getSenderUserId(), userInfo != null ? userInfo.getName() : conversation.getSenderUserId());
                //保存用户信息
                if (userInfo != null)
                    App.userDatabase.updateUserInfo(db, userInfo);
            }
        }
    }
}
