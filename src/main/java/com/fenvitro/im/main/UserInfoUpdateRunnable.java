/*
 * Runs on the UI thread and makes the callback's Me fragment redraw its user info.
 */
package com.fenvitro.im.main;

class UserInfoUpdateRunnable implements Runnable {
	final UserInfoCallback callback;
	
	UserInfoUpdateRunnable(UserInfoCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.fragment.updateUserInfo();
	}
}
