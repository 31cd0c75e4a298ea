/*
 * Toggles the start-edge drawer on each tap, closing it when it is open and opening it otherwise.
 */
package com.fenvitro.im.main;

import android.view.Gravity;
import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	DrawerToggleClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
			activity.drawerLayout.closeDrawer(Gravity.START);
		} else {
			activity.drawerLayout.openDrawer(Gravity.START);
		}
	}
}
