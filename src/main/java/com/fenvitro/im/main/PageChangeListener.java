/*
 * Keeps the tab bar and the title in step with the pager. On each page selection it clears every
 * tab highlight, highlights the tab for that page and sets the title. Pages 0, 1 and 3 hide the
 * title arrow and clear its animation, while page 2 shows the arrow. The page indices match those
 * used by the four tab click listeners.
 */
package com.fenvitro.im.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvitro.im.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;
	
	PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		switch (position) {
			case 0:
				activity.resetTabs();
				activity.tabConversationIcon.setImageResource(R.mipmap.fragment_conversationlist_selected);
				activity.tabConversation.setTextColor(activity.getResources().getColor(R.color.gold));
				activity.titleText.setText("主页");
				activity.titleTriangle.setVisibility(View.GONE);
				activity.titleTriangle.clearAnimation();

				break;
			case 1:
				activity.resetTabs();
				activity.tabClientIcon.setImageResource(R.mipmap.fragment_client_selected);
				activity.tabClient.setTextColor(activity.getResources().getColor(R.color.gold));
				activity.titleText.setText("客户");
				activity.titleTriangle.setVisibility(View.GONE);
				activity.titleTriangle.clearAnimation();
				break;
			case 2:
				activity.resetTabs();
				activity.tabDetailIcon.setImageResource(R.mipmap.fragment_detaillist_selected);
				activity.tabDetail.setTextColor(activity.getResources().getColor(R.color.gold));
				activity.titleText.setText("详单");
				activity.titleTriangle.setVisibility(View.VISIBLE);
				// The arrow image follows the detail fragment's expanded flag. The stored angle is
				// reset to 0, so the next arrow tap turns the arrow from 0 to 180 degrees.
				if (activity.detailFragment.expanded) {
					activity.titleTriangle.setImageResource(R.mipmap.app_bar_main_triangle_up);
				} else {
					activity.titleTriangle.setImageResource(R.mipmap.app_bar_main_triangle_down);
				}
				activity.triangleAngle = 0;
				break;
			case 3:
				activity.resetTabs();
				activity.tabMeIcon.setImageResource(R.mipmap.fragment_me_selected);
				activity.tabMe.setTextColor(activity.getResources().getColor(R.color.gold));
				activity.titleText.setText("我的");
				activity.titleTriangle.setVisibility(View.GONE);
				activity.titleTriangle.clearAnimation();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	
	@Override
	public void onPageScrollStateChanged(int state) {}
}
