/*
 * On pull-to-refresh, reloads the client fragment's messages, first from local storage and then
 * from the network.
 */
package com.fenvitro.im.main;

import android.support.v4.widget.SwipeRefreshLayout;

class ClientRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ClientFragment fragment;
	
	ClientRefreshListener(ClientFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		// 获取本地消息
		fragment.getUserMessageFromLocal();
		// 获取网络消息
		fragment.getUserMessage();
	}
}
