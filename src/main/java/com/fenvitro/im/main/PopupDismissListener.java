/*
 * Dismisses the client fragment's popup window whenever the view this listener is attached to is
 * clicked.
 */
package com.fenvitro.im.main;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	final ClientFragment fragment;
	
	PopupDismissListener(ClientFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.popupWindow.dismiss();
	}
}
