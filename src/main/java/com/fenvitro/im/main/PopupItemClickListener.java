/*
 * When a client row is tapped, stores that client as the fragment's currentClient and then shows
 * the popup centred in the window with the popwin animation style. currentClient is therefore set
 * before the popup appears.
 */
package com.fenvitro.im.main;

import android.view.Gravity;
import android.view.View;

import com.fenvitro.im.R;

class PopupItemClickListener implements ClientAdapter.ItemClickListener {
	final ClientFragment fragment;
	
	PopupItemClickListener(ClientFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void OnItemClick(View view, int position) {
		fragment.currentClient = fragment.clientList.get(position);
		fragment.popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		fragment.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
}
