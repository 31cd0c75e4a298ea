/*
 * Switches the pager to page 3, the Me tab. It clears every tab highlight through resetTabs, then
 * gives this tab the selected icon and gold text.
 */
package com.fenvitro.im.main;

import android.view.View;

import com.fenvitro.im.R;

class MeTabClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	MeTabClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.viewPager.setCurrentItem(3);
		activity.resetTabs();
		activity.tabMeIcon.setImageResource(R.mipmap.fragment_me_selected);
		activity.tabMe.setTextColor(activity.getResources().getColor(R.color.gold));
	}
}
