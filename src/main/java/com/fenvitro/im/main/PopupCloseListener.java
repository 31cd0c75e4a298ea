/*
 * Dismisses the client fragment's popupWindow on tap. The popup must already exist, because
 * dismiss is called on the field directly.
 */
package com.fenvitro.im.main;

import android.view.View;

/**
 * 隐藏弹窗
 */
class PopupCloseListener implements View.OnClickListener {
	final ClientFragment fragment;
	
	PopupCloseListener(ClientFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.popupWindow.dismiss();
	}
}
