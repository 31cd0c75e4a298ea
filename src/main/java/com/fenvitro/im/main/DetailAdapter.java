package com.fenvitro.im.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvitro.im.R;
import com.fenvitro.im.model.AdInfo;

import java.util.List;

/**
 * 消耗记录列表，最后一行是显示加载状态的脚注
 */
class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {
    private static final int TYPE_FOOT = 1;
    private final List<AdInfo> items;
    private String footViewContent = "";

    DetailAdapter(List<AdInfo> items) {
        this.items = items;
    }

    void setFootViewContent(String content) {
        footViewContent = content;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOT : 0;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOT ? R.layout.item_fragment_detaillist_foot : R.layout.item_fragment_detaillist_recyclerview;
        return new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        if (position == items.size()) {
            holder.text.setText(footViewContent);
        } else {
            AdInfo item = items.get(position);
            holder.text.setText(item.getAdinfo_ip() + "  " + item.getAdinfo_area() + "\n" + item.getAdinfo_time());
        }
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        DetailViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_fragment_detaillist_text);
        }
    }
}
