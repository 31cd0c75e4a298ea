/*
 * Stores the nickname and avatar URL from the response's "data" object in AdConfig and writes them
 * to the local user table. It then has the Me fragment redraw on the UI thread.
 */
package com.fenvitro.im.main;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.App;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.http.HttpClient;

class UserInfoCallback implements HttpClient.HttpCallback {
	final Mefragment fragment;
	
	UserInfoCallback(Mefragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(JSONObject json) {
		// 解析JSON数据
		JSONObject data = json.getJSONObject("data");
		// 将JSON数据更新到本地广告配置单例
		if (data != null) {
			// 更新AdConfig中的用户昵称和头像地址
			AdConfig.getInstance().userIcon = data.getString("message_img");
			AdConfig.getInstance().userName = data.getString("message_name");
			// 写入数据库用户信息表
			App.userDatabase.updateUser(App.dbHelper.getWritableDatabase());
			// 更新「我」Fragment的用户信息
			Activity activity = fragment.getActivity();
			// If the fragment is detached when the response arrives, getActivity returns null and
			// the redraw is skipped, while the stored values stay.
			if (activity != null)
				activity.runOnUiThread(new UserInfoUpdateRunnable(this));
		}
	}

	@Override
	public void onFailure() {}
}
