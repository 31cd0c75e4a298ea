/*
 * Handles the IP-count response for DetailListFragment. When the body has a "data" object, it is
 * posted as what 2 to the fragment's uiHandler, which fills the total, consumed and remaining IP
 * texts. Failures and missing data post nothing.
 */
package com.fenvitro.im.main;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.http.HttpClient;

class AdIpLoadCallback implements HttpClient.HttpCallback {
    final DetailListFragment fragment;

    AdIpLoadCallback(DetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data != null) {
            Message message = new Message();
            message.what = 2;
            message.obj = data;
            try {
                // Blocks the thread running this callback for one second before posting; an
                // interruption is only logged, and the message is still sent.
                Thread.sleep(1000);//延迟1秒再显示
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            fragment.uiHandler.sendMessage(message);
        }
    }
}
