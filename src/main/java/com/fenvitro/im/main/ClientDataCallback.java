package com.fenvitro.im.main;

import android.content.SharedPreferences;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.App;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.http.HttpClient;

import java.util.Collections;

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
        fragment.getActivity().runOnUiThread(new FailureRefreshRunnable(this));
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray != null) {
            // New rows are added to any rows already in the list.
            fragment.clientList.addAll(JSONArray.parseArray(jsonArray.toJSONString(), MessageUserInfo.class));//添加到List
            // Reverses the whole list, old rows included. With [a] held and [b, c] received, the
            // list becomes [c, b, a].
            Collections.reverse(fragment.clientList);//反转顺序

            //将数据保存到本地
            SharedPreferences.Editor editor = App.preferences.edit();
            // Stores the full list as JSON under the current adId. commit writes before returning,
            // so the saved copy matches before the handler is told.
            editor.putString(AdConfig.getInstance().adId, JSONArray.toJSONString(fragment.clientList));
            editor.commit();

            Message message = new Message();//向主线程发送加载完毕的消息
            // what = 0 is the loaded signal the fragment handler acts on.
            message.what = 0;
            fragment.handler.sendMessage(message);
        } else {
            // A missing "data" array only stops the spinner. The list and saved copy stay as they
            // were.
            fragment.getActivity().runOnUiThread(new EmptyRefreshRunnable(this));
        }
    }
}
