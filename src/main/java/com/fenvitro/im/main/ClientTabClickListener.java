/*
 * Switches the pager to page 1, the client tab. It clears every tab highlight through resetTabs,
 * then gives this tab the selected icon and gold text.
 */
package com.fenvitro.im.main;

import android.view.View;

import com.fenvitro.im.R;

class ClientTabClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	ClientTabClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.viewPager.setCurrentItem(1);
		activity.resetTabs();
		activity.tabClientIcon.setImageResource(R.mipmap.fragment_client_selected);
		activity.tabClient.setTextColor(activity.getResources().getColor(R.color.gold));
	}
}
