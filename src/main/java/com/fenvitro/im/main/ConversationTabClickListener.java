/*
 * Switches the pager to page 0, the conversation tab. It clears every tab highlight through
 * resetTabs, then gives this tab the selected icon and gold text, matching what PageChangeListener
 * does for page 0.
 */
package com.fenvitro.im.main;

import android.view.View;

import com.fenvitro.im.R;

class ConversationTabClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	ConversationTabClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.viewPager.setCurrentItem(0);
		activity.resetTabs();
		activity.tabConversationIcon.setImageResource(R.mipmap.fragment_conversationlist_selected);
		activity.tabConversation.setTextColor(activity.getResources().getColor(R.color.gold));
	}
}
