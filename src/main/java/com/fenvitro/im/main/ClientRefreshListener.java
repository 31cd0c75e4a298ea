package com.fenvitro.im.main;

import android.support.v4.widget.SwipeRefreshLayout;

class ClientRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ClientFragment fragment;
	
	ClientRefreshListener(ClientFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
        // 记录第一条消息的用户ID
        if (fragment.clientList.size() > 0) {
            fragment.userId = fragment.clientList.get(0).getMessage_user_info_id();
        }
		// 获取本地消息
		fragment.getUserMessageFromLocal();
		// 获取网络消息
		fragment.getUserMessage();
	}
}
