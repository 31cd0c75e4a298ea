/*
 * Passes a row tap from a ClientAdapter view holder to the adapter's click listener, with the
 * holder's current layout position; with no listener set, the tap is ignored.
 */
package com.fenvitro.im.main;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {
    final ClientAdapter.ClientViewHolder holder;
    final ClientAdapter adapter;

    ItemClickForwarder(ClientAdapter.ClientViewHolder holder, ClientAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.OnItemClick(v, holder.getLayoutPosition());
        }
    }
}
