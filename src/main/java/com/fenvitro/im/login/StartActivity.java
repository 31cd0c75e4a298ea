/*
 * Launch screen with login and register buttons, with a translucent status bar on SDK 19 and
 * above. When a login was saved, it restores the user and the ad list into AdConfig from
 * preferences, and registers the receive and send listeners. It then connects to Rong with the
 * saved token, and StartConnectCallback handles the result.
 */
package com.fenvitro.im.login;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.App;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.listener.ReceiveMessageListener;
import com.fenvitro.im.listener.SendMessageListener;

import io.rong.imkit.RongIM;

public class StartActivity extends Activity {
    private Button loginButton, registerButton;

    private void initViews() {
        loginButton = (Button) findViewById(R.id.activity_start_button1);
        loginButton.setOnClickListener(new StartLoginClickListener(StartActivity.this));
        registerButton = (Button) findViewById(R.id.activity_start_button2);
        registerButton.setOnClickListener(new StartRegisterClickListener(StartActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_start);
        initViews();
        // A saved login (isFirstLogin false) is read back and connected as the login callbacks do.
        if (!App.preferences.getBoolean("isFirstLogin", true)) {
            // A missing key falls back to "{}", which gives an empty object, so every user field,
            // token included, becomes null.
            JSONObject data = JSON.parseObject(App.preferences.getString("loginInfos", "{}"));
            AdConfig.getInstance().setUser(data);
            // A missing list falls back to "[]", which gives an empty ad list; a stored list of
            // one ad also sets adId.
            AdConfig.getInstance().setListAD(JSON.parseArray(App.preferences.getString("message_aid", "[]")));
            // The listeners are set before connecting, so messages delivered after the connection
            // go through them.
            RongIM.setOnReceiveMessageListener(new ReceiveMessageListener());
            RongIM.getInstance().setSendMessageListener(new SendMessageListener());
            RongIM.connect(AdConfig.getInstance().userToken, new StartConnectCallback(this));
        }
    }
}
