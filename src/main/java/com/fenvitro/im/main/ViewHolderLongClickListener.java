/*
 * Forwards a long press to the adapter's long-click listener with the holder's current position.
 * It always returns true, even when no listener is set, so the event is consumed and no ordinary
 * click follows it.
 */
package com.fenvitro.im.main;

import android.view.View;

class ViewHolderLongClickListener implements View.OnLongClickListener {
	final ConversationAdapter.ConversationViewHolder holder;
	final ConversationAdapter adapter;
	final ConversationAdapter.ConversationItemLongClickListener listener;
	
	ViewHolderLongClickListener(ConversationAdapter.ConversationViewHolder holder, ConversationAdapter adapter, ConversationAdapter.ConversationItemLongClickListener listener) {
		this.holder = holder;
		this.adapter = adapter;
		this.listener = listener;
	}
	
	@Override
	public boolean onLongClick(View view) {
		if (listener != null) {
			listener.OnItemLongClickListener(holder.getPosition());
		}
		return true;
	}
}
