/*
 * Broadcast receiver that holds the main activity; its onReceive takes no action for any intent.
 */
package com.fenvitro.im.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	MainReceiver(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
