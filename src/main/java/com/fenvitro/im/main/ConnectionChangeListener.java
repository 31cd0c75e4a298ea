/*
 * Watches the messaging connection state and reacts only when the account is kicked offline by a
 * login on another device. In that case it shows a toast on the UI thread and sets the
 * "isFirstLogin" preference to true. It then opens StartActivity and finishes the main activity.
 * Every other status is ignored.
 */
package com.fenvitro.im.main;

import android.content.Intent;
import android.content.SharedPreferences;

import com.fenvitro.im.App;
import com.fenvitro.im.login.StartActivity;

import io.rong.imlib.RongIMClient;

class ConnectionChangeListener implements RongIMClient.ConnectionStatusListener {
	final MainActivity activity;

	ConnectionChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(ConnectionStatus connectionStatus) {
		switch (connectionStatus) {
			case KICKED_OFFLINE_BY_OTHER_CLIENT: // 在其他设备登录同一账号
				com.genius.image.Logger.d("用户账户在其他设备登录");
				
				// 在主线程显示提示
				activity.runOnUiThread(new KickedToastRunnable(this));
				
				// 标记为首次登录
				SharedPreferences.Editor editor = App.preferences.edit();
				editor.putBoolean("isFirstLogin", true);
				editor.commit();
				
				// 跳转到登录界面
				Intent intent = new Intent(App.appContext, StartActivity.class);
				activity.startActivity(intent);
				activity.finish();
				break;

			default:
				break;
		}
	}
}
