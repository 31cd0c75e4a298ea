/*
 * Binds a list of MessageUserInfo client rows to a RecyclerView. Each row shows a name with a
 * title chosen by sex, plus phone and WeChat, on a white background for rows from local storage or
 * pale yellow for server rows. Each view holder installs click and long-click forwarders that read
 * the adapter's listener fields when the event happens, so listeners set after binding still take
 * effect. The list is held by reference, not copied, so changes made to it show after a notify
 * call.
 */
package com.fenvitro.im.main;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitro.im.R;

import java.util.List;

/**
 * 线索列表
 */
class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ClientViewHolder> {
    private List<MessageUserInfo> items;//客户列表
    /**
     * Read by ItemLongClickForwarder on each long press; while null, long presses do nothing but
     * are still consumed.
     */
    public ItemLongClickListener itemLongClickListener;
    /**
     * Read by ItemClickForwarder on each tap; while null, taps are ignored.
     */
    public ItemClickListener itemClickListener;

    public ClientAdapter(List<MessageUserInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ClientViewHolder holder, int position) {
        MessageUserInfo item = items.get(position);
        // Sex "0" picks one title and any other value picks the other; the sex value must be
        // non-null for equals to be called.
        if (item.getMessage_user_info_sex().equals("0")) {
            holder.nameText.setText(item.getMessage_user_info_name() + " \u5973\u751f");
        } else {
            holder.nameText.setText(item.getMessage_user_info_name() + " \u5148\u751f");
        }
        holder.phoneText.setText("\u7535\u8bdd\uff1a" + item.getMessage_user_info_phone());
        holder.weixinText.setText("\u5fae\u4fe1\uff1a" + item.getMessage_user_info_weixin());

        if (item.isFromLocal()) {//改变背景色,区分本地或服务器
            holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.container.setBackgroundColor(Color.parseColor("#fffde7"));
        }
    }

    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's XML layout params are not applied by
        // inflate.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_client_recyclerview, null);
        return new ClientViewHolder(view);
    }

    public void setmOnClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setmOnLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    class ClientViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView weixinText;
        RelativeLayout container;

        public ClientViewHolder(View itemView) {
            super(itemView);
            // These IDs must exist in item_fragment_client_recyclerview, and the casts require a
            // RelativeLayout and TextViews there.
            container = (RelativeLayout) itemView.findViewById(R.id.item_fragment_client_recyclerview_rela);
            nameText = (TextView) itemView.findViewById(R.id.item_fragment_client_recyclerview_textView2);
            phoneText = (TextView) itemView.findViewById(R.id.item_fragment_client_recyclerview_textView3);
            weixinText = (TextView) itemView.findViewById(R.id.item_fragment_client_recyclerview_textView4);

            // The position is not captured here because a holder is reused for different rows; the
            // forwarders ask getLayoutPosition at click time.
            itemView.setOnClickListener(new ItemClickForwarder(this, ClientAdapter.this));//点击监听

            itemView.setOnLongClickListener(new ItemLongClickForwarder(this, ClientAdapter.this));//长按监听
        }
    }

    /**
     * Receives the adapter position of a long-pressed row.
     */
    interface ItemLongClickListener {
        void OnItemLongClickListener(int position);
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    interface ItemClickListener {
        void OnItemClick(View view, int position);
    }
}
