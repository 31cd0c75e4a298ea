/*
 * Binds the messaging SDK's conversation list to a RecyclerView. Each row shows the peer's name,
 * looked up in the local userinfo table by target ID, plus a summary of the latest message, an
 * unread badge and the sent time. Taps and long presses on a row are forwarded with the row
 * position to the listener fields. onCreateViewHolder passes the current listeners into each new
 * holder, so the listeners must be set before rows are created.
 */
package com.fenvitro.im.main;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitro.im.App;
import com.fenvitro.im.R;

import io.rong.imkit.util.AndroidEmoji;
import io.rong.imkit.util.TimeUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {
	/**
	 * Stored as given, without a copy, so rows show whatever the list holds at bind time.
	 */
	private List<Conversation> conversations;
	public ConversationItemClickListener itemClickListener;
	public ConversationItemLongClickListener itemLongClickListener;
	
	public ConversationAdapter(List<Conversation> conversations) {
		this.conversations = conversations;
	}

	@Override
	public int getItemCount() {
		return conversations.size();
	}

	@Override
	public void onBindViewHolder(ConversationViewHolder holder, int position) {
		Conversation conversation = conversations.get(position);
		MessageContent message = conversation.getLatestMessage(); // 最后一条消息

		// Holders are recycled, so the row is made visible and the name is cleared before the
		// lookup. A target ID that is missing from userinfo then shows an empty name rather than
		// the previous row's name.
		holder.container.setVisibility(View.VISIBLE);
		holder.nameText.setText("");
		
		SQLiteDatabase db = App.dbHelper.getWritableDatabase();
		// The query binds the target ID as a parameter, and only the first matching row is read.
		Cursor cursor = db.rawQuery("SELECT name from userinfo where userID = ?", new String[]{conversation.getTargetId()});
		if (cursor.moveToFirst()) {
			String name = cursor.getString(cursor.getColumnIndex("name"));
			holder.nameText.setText(name);
			db.close();
		}
		cursor.close();
		
		// Only text messages get a content summary, and image messages show "[图片]". Voice,
		// rich-content and other types only write a log line and do not set the summary.
		if (message instanceof TextMessage) {
			TextMessage messages = (TextMessage) message;
			holder.summaryText.setText(getContentSummary(messages));
			com.genius.image.Logger.d("onSent-TextMessage:" + messages.getExtra());
		} else if (message instanceof ImageMessage) {
			ImageMessage msg = (ImageMessage) message;
			holder.summaryText.setText("[图片]");
			com.genius.image.Logger.d("onSent-ImageMessage:" + msg.getRemoteUri());
		} else if (message instanceof VoiceMessage) {
			VoiceMessage voiceMessage = (VoiceMessage) message;
			com.genius.image.Logger.d("onSent-voiceMessage:" + voiceMessage.getUri().toString());
		} else if (message instanceof RichContentMessage) {
			RichContentMessage richContentMessage = (RichContentMessage) message;
			com.genius.image.Logger.d("onSent-RichContentMessage:" + richContentMessage.getContent());
		} else {
			com.genius.image.Logger.d("onSent-其他消息，自己来判断处理");
		}
		
		int unReadCount = conversation.getUnreadMessageCount();
		// The badge is hidden when the count is below 1. Counts from 1 to 98 show the number, e.g.
		// 7 shows "7", and 99 or more show "···".
		if (unReadCount < 1) {
			holder.unreadText.setVisibility(View.INVISIBLE);
		} else {
			if (unReadCount < 99) {
				holder.unreadText.setText(unReadCount + "");
			} else {
				holder.unreadText.setText("···");
			}
			holder.unreadText.setVisibility(View.VISIBLE);
		}

		holder.timeText.setText(TimeUtils.formatTime(conversation.getSentTime()));
	}

	@Override
	public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(parent.getContext(), R.layout.item_conversationlist_recyclerview, null);
		return new ConversationViewHolder(view, itemClickListener, itemLongClickListener);
	}

	/**
	 * Looks up the row's subviews once per inflated view and attaches the tap and long-press
	 * forwarders. The forwarders read the holder's position when the event happens, not when the
	 * row was bound.
	 */
	public class ConversationViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public TextView nameText, summaryText, timeText, unreadText;
		public ImageView icon;
		
		public ConversationViewHolder(View itemView, final ConversationItemClickListener clickListener, final ConversationItemLongClickListener longClickListener) {
			super(itemView);
			container = (RelativeLayout) itemView.findViewById(R.id.item_conversationlist_recyclerview_rela);
			nameText = (TextView) itemView.findViewById(R.id.item_conversationlist_recyclerview_textView);
			summaryText = (TextView) itemView.findViewById(R.id.item_conversationlist_recyclerview_textView2);
			icon = (ImageView) itemView.findViewById(R.id.item_conversationlist_recyclerview_icon);
			timeText = (TextView) itemView.findViewById(R.id.item_conversationlist_recyclerview_time);
			unreadText = (TextView) itemView.findViewById(R.id.item_conversationlist_recyclerview_num);

			itemView.setOnClickListener(new ViewHolderClickListener(this, ConversationAdapter.this, clickListener));

			itemView.setOnLongClickListener(new ViewHolderLongClickListener(this, ConversationAdapter.this, longClickListener));
		}
	}
	
	/**
	 * Returns null for a null message or null content. Otherwise it keeps the first 100 characters
	 * (250 characters become 100), passes them through AndroidEmoji.ensure and wraps the result in
	 * a SpannableString.
	 */
	public Spannable getContentSummary(TextMessage data) {
	    if (data == null)
		  return null;
      String content = data.getContent();
      if (content != null) {
        if (content.length() > 100) {
          content = content.substring(0, 100);
        }
        return new SpannableString(AndroidEmoji.ensure(content));
      }
      return null;
	}
	
	/**
	 * Setting a listener only replaces the field, so it reaches holders created afterwards.
	 */
	public void setOnItemClickListener(ConversationItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnItemLongClickListener(ConversationItemLongClickListener listener) {
		this.itemLongClickListener = listener;
	}
	
	//define interface
	interface ConversationItemClickListener {
		/**
		 * Receives the tapped row view and that row's layout position.
		 */
		void OnItemClick(View view, int pos);
	}

	/**
	 * Receives only the position of the long-pressed row.
	 */
	interface ConversationItemLongClickListener {
		void OnItemLongClickListener(int pos);
	}
}
