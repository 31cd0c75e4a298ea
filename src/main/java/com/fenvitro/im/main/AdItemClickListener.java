/*
 * Handles a tap on an entry in the drawer's ad list. It makes that entry the current ad in the
 * shared AdConfig and in the detail fragment, then moves the selection mark. Finally it closes the
 * drawer and refreshes the conversation, client and count displays so they follow the chosen ad.
 */
package com.fenvitro.im.main;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.model.SelectableItem;

class AdItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	
	AdItemClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 获取点击的广告
		SelectableItem item = activity.adItems.get(position);
		// 将选择的广告ID更新到AdConfig
		AdConfig.getInstance().adId = item.getID();
		// 更新DetailFragment的广告ID
		if (activity.detailFragment != null) {
			activity.detailFragment.setAD_ID(position);
		}
		
		// The mark only moves when a different entry is tapped; e.g. with 2 selected, tapping 5
		// marks entry 5, unmarks entry 2 and stores 5. An index of -1 means nothing was selected,
		// so there is no old entry to unmark.
		if (activity.selectedAdIndex != position) {
			// 更新当前选中广告
			item.setSelect(true);
			// 取消之前的选择
			if (activity.selectedAdIndex != -1) {
				activity.adItems.get(activity.selectedAdIndex).setSelect(false);
			}
			// 记录点击的广告
			activity.selectedAdIndex = position;
			// 刷新抽屉菜单
			activity.drawerAdapter.notifyDataSetChanged();
			
		}

		// 关闭抽屉菜单
		activity.drawerLayout.closeDrawer(Gravity.START);
		// 更新会话列表
		activity.conversationFragment.updateConversationList();
		// 从本地获取客户消息列表
		activity.clientFragment.getUserMessageFromLocal();
		// 更新数量显示
		activity.updateNum();
	}
}
