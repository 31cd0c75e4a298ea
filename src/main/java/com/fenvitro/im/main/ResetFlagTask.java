/*
 * Timer task that clears MainActivity's static backPressedOnce flag when it fires, on the timer's
 * own thread.
 */
package com.fenvitro.im.main;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	final MainActivity activity;
	
	ResetFlagTask(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		MainActivity.backPressedOnce = false;
	}
}
