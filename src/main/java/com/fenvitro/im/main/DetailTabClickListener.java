/*
 * Switches the pager to page 2, the detail tab. It clears every tab highlight through resetTabs,
 * then gives this tab the selected icon and gold text.
 */
package com.fenvitro.im.main;

import android.view.View;

import com.fenvitro.im.R;

class DetailTabClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	DetailTabClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.viewPager.setCurrentItem(2);
		activity.resetTabs();
		activity.tabDetailIcon.setImageResource(R.mipmap.fragment_detaillist_selected);
		activity.tabDetail.setTextColor(activity.getResources().getColor(R.color.gold));
	}
}
