/*
 * Applies UI updates to the client fragment when a message arrives. What code 0 redraws the client
 * list, hides the notice text and stops the pull-to-refresh spinner; other codes are ignored.
 */
package com.fenvitro.im.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ClientFragmentHandler extends Handler {
	final ClientFragment fragment;
	
	ClientFragmentHandler(ClientFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// 刷新客户列表
				fragment.adapter.notifyDataSetChanged();
				// 隐藏提示文字
				fragment.noticeView.setVisibility(View.INVISIBLE);
				// 停止刷新动画
				fragment.refreshLayout.setRefreshing(false);
				break;
			default:
				break;
		}
	}
}
