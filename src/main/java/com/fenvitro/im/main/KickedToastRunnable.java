/*
 * Shows a short toast on the main activity saying the account has logged in on another device. It
 * is posted through runOnUiThread.
 */
package com.fenvitro.im.main;

import android.widget.Toast;

class KickedToastRunnable implements Runnable {
	final ConnectionChangeListener listener;
	
	KickedToastRunnable(ConnectionChangeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		Toast.makeText(listener.activity, "用户账户在其他设备登录", Toast.LENGTH_SHORT).show();
	}
}
