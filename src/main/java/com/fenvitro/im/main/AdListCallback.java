/*
 * Receives the server's ad list from the "message_aid" array under "data" and caches it in
 * preferences. It loads the list into the AdConfig singleton, copies it into the activity's drawer
 * list and marks the current selection again. It then posts a message to the activity handler so
 * the drawer is redrawn on the handler's thread.
 */
package com.fenvitro.im.main;

import android.content.SharedPreferences;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.App;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.http.HttpClient;

class AdListCallback implements HttpClient.HttpCallback {
	final MainActivity activity;
	
	AdListCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject json) {
		// 解析广告列表JSONArray
		JSONArray adArray = json.getJSONObject("data").getJSONArray("message_aid");

		// A response without the array leaves the cache, the config and the drawer list untouched.
		if (adArray != null) {
			// 保存广告列表到preferences
			SharedPreferences.Editor editor = App.preferences.edit();
			editor.putString("message_aid", adArray.toJSONString());
			editor.commit();
			// 更新AdConfig单例中的广告列表数据
			AdConfig.getInstance().setListAD(adArray);
			// 清空供抽屉使用的列表
			activity.adItems.clear();
			// 复制AdConfig单例中的列表
			activity.adItems.addAll(AdConfig.getInstance().adList);
			// 选中当前广告
			activity.adItems.get(activity.selectedAdIndex).setSelect(true);
			// 更新详单列表
			activity.detailFragment.addData();
			// 通知界面更新广告列表
			Message message = new Message();
			// 4 is the what code that UpdateHandler answers by refreshing the drawer adapter.
			message.what = 4;
			activity.handler.sendMessage(message);
		}
	}

	@Override
	public void onFailure() {}
}
