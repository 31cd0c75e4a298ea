/*
 * Handles the login response for InputPasswordActivity. The "data" object becomes the AdConfig
 * user, and its "message_aid" array becomes the ad list. Both are saved to preferences along with
 * isFirstLogin=false. RongIM connects only when AdConfig then holds a non-null userToken, and
 * failures are ignored.
 */
package com.fenvitro.im.login;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.App;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.listener.ReceiveMessageListener;
import com.fenvitro.im.listener.SendMessageListener;
import com.fenvitro.im.http.HttpClient;

import io.rong.imkit.RongIM;

class InputPasswordLoginCallback implements HttpClient.HttpCallback {
    final InputPasswordActivity activity;

    InputPasswordLoginCallback(InputPasswordActivity inputPasswordActivity) {
        this.activity = inputPasswordActivity;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        AdConfig.getInstance().setUser(data);
        JSONArray message_aid = data.getJSONArray("message_aid");
        AdConfig.getInstance().setListAD(message_aid);
        SharedPreferences.Editor edit = App.preferences.edit();
        edit.putBoolean("isFirstLogin", false);
        edit.putString("loginInfos", data.toJSONString());
        edit.putString("message_aid", message_aid.toJSONString());
        // commit() writes synchronously, so the login data is stored before the connection attempt
        // below starts.
        edit.commit();
        if (AdConfig.getInstance().userToken != null) {
            // Listeners are registered before connectRongIM so they are already set when the
            // connection is made.
            RongIM.setOnReceiveMessageListener(new ReceiveMessageListener());
            RongIM.getInstance().setSendMessageListener(new SendMessageListener());
            activity.connectRongIM(AdConfig.getInstance().userToken);
        }
    }
}
