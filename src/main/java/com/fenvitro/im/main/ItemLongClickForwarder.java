/*
 * Passes a row long press from a ClientAdapter view holder to the adapter's long-click listener,
 * with the holder's current layout position.
 */
package com.fenvitro.im.main;

import android.view.View;

class ItemLongClickForwarder implements View.OnLongClickListener {

    final ClientAdapter.ClientViewHolder holder;
    final ClientAdapter adapter;

    ItemLongClickForwarder(ClientAdapter.ClientViewHolder holder, ClientAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;

    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.OnItemLongClickListener(holder.getLayoutPosition());
        }
        // Returns true even without a listener, so the long press is always consumed and no click
        // fires after it.
        return true;
    }
}
