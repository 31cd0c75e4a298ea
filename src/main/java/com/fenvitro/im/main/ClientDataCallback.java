/*
 * Handles the client-list response for ClientFragment. New rows are merged into clientList, the
 * whole list is saved as JSON in preferences under the current ad id, and message 0 is sent to the
 * fragment's handler. A failure, or a response without a data array, only stops the refresh
 * animation on the UI thread. That step is skipped when the fragment has no activity.
 */
package com.fenvitro.im.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.App;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.http.HttpClient;

import java.util.Collections;
import java.util.List;

/**
 * 线索列表加载回调
 */
class ClientDataCallback implements HttpClient.HttpCallback {
    final ClientFragment fragment;

    ClientDataCallback(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached; in that case the refresh
        // indicator is left untouched.
        if (activity != null)
            activity.runOnUiThread(new FailureRefreshRunnable(this));
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray != null) {
            // New rows are reversed and put above the rows already in the list. With [a] held and
            // [b, c] received, the list becomes [c, b, a].
            List<MessageUserInfo> rows = JSONArray.parseArray(jsonArray.toJSONString(), MessageUserInfo.class);
            Collections.reverse(rows);//反转顺序
            fragment.clientList.addAll(0, rows);//添加到List

            //将数据保存到本地
            SharedPreferences.Editor editor = App.preferences.edit();
            // Keyed by ad id, so each ad keeps its own saved list. commit writes synchronously, so
            // the data is stored before the message is sent.
            editor.putString(AdConfig.getInstance().adId, JSONArray.toJSONString(fragment.clientList));
            editor.commit();

            Message message = new Message();//向主线程发送加载完毕的消息
            message.what = 0;
            fragment.handler.sendMessage(message);
        } else {
            Activity activity = fragment.getActivity();
            if (activity != null)
                activity.runOnUiThread(new EmptyRefreshRunnable(this));
        }
    }
}
