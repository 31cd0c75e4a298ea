/*
 * Handles the LoginActivity login response. The "data" object becomes the AdConfig user, its
 * "message_aid" array becomes the ad list, the local user table is updated, and the data is saved
 * to preferences with isFirstLogin=false. Message listeners are set and RongIM connected only when
 * AdConfig then holds a non-null userToken. Failures are ignored.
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

class LoginSuccessCallback implements HttpClient.HttpCallback {
    final LoginActivity activity;

    LoginSuccessCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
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
        App.userDatabase.updateUser(App.dbHelper.getWritableDatabase());
        SharedPreferences.Editor edit = App.preferences.edit();
        edit.putBoolean("isFirstLogin", false);
        edit.putString("loginInfos", data.toJSONString());
        edit.putString("message_aid", message_aid.toJSONString());
        // commit() is synchronous, so the preferences are written before the connection attempt
        // below.
        edit.commit();
        if (AdConfig.getInstance().userToken != null) {
            RongIM.setOnReceiveMessageListener(new ReceiveMessageListener());
            RongIM.getInstance().setSendMessageListener(new SendMessageListener());
            this.activity.connectRongIM(AdConfig.getInstance().userToken);
        }
    }
}
