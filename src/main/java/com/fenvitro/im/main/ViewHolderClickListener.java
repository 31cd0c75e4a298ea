/*
 * Forwards a row tap to the adapter's item click listener, passing the holder's layout position at
 * tap time. Nothing happens if no listener was set when the holder was created.
 */
package com.fenvitro.im.main;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
	final ConversationAdapter.ConversationViewHolder holder;
	final ConversationAdapter adapter;
	final ConversationAdapter.ConversationItemClickListener listener;
	
	ViewHolderClickListener(ConversationAdapter.ConversationViewHolder holder, ConversationAdapter adapter, ConversationAdapter.ConversationItemClickListener listener) {
		this.holder = holder;
		this.adapter = adapter;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View itemView) {
		if (listener != null) {
			listener.OnItemClick(itemView, holder.getLayoutPosition());
		}
	}
}
