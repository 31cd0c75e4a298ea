/*
 * Feeds the left-hand list of ad ids. Each row shows an ad id, a badge counting new rows, and a
 * background that marks the selected ad. Rows are recycled through convertView, with a
 * SideMenuViewHolder stored as its tag, so the child views are looked up only once per inflated
 * row. The list is held by reference, so changes to selection or counts show only after
 * notifyDataSetChanged.
 */
package com.fenvitro.im.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitro.im.R;
import com.fenvitro.im.model.SelectableItem;

import java.util.List;

/**
 * 广告数据左侧列表
 */
public class SideMenuAdapter extends BaseAdapter {
    private Context context;
    private List<SelectableItem> items;

    public SideMenuAdapter(Context context, List<SelectableItem> list) {
        this.context = context;
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SideMenuViewHolder holder;
        if (convertView == null) {
            // The null parent means the XML layout params of the row root are not applied by
            // inflate.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_sidemenu, null);
            holder = new SideMenuViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.item_listview_sidemenu_textview);
            holder.numView = (TextView) convertView.findViewById(R.id.item_listview_sidemenu_textview_num);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.item_listview_sidemenu_rela);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder as the tag, so no findViewById is needed.
            holder = (SideMenuViewHolder) convertView.getTag();
        }
        SelectableItem item = items.get(position);
        holder.titleView.setText("\u5e7f\u544aID\uff1a" + item.getID());
        // Badge: a count of 5 shows "5" and 98 shows "98"; 99 or more shows dots; 0 or less hides
        // the badge but keeps its space (INVISIBLE, not GONE).
        if (item.getNum() > 0) {//如果有新增数据
            holder.numView.setVisibility(View.VISIBLE);
            if (item.getNum() < 99) {
                holder.numView.setText("" + item.getNum());
            } else {
                holder.numView.setText("\u00b7\u00b7\u00b7");
            }
        } else {
            holder.numView.setVisibility(View.INVISIBLE);
        }

        // Both branches set a color because a recycled row may still carry the other state's
        // background.
        if (item.isSelect()) {//如果选中时
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));//设置背景
        } else {//没有选中时
            convertView.setBackgroundColor(Color.parseColor("#dcdcdc"));//设置背景
        }

        return convertView;
    }


    class SideMenuViewHolder {
        RelativeLayout rowLayout;
        TextView titleView;
        TextView numView;
    }
}
