/*
 * Reports the RongIM connection result for LoginActivity. On success it opens MainActivity,
 * finishes the login screen and calls App.closeActivity. On error it shows a long "failed to
 * connect to server" toast. On a rejected token it posts an expiry toast to the UI thread.
 */
package com.fenvitro.im.login;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.fenvitro.im.App;
import com.fenvitro.im.main.MainActivity;

import io.rong.imlib.RongIMClient;

class LoginConnectCallback extends RongIMClient.ConnectCallback {
    final LoginActivity activity;

    LoginConnectCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.d("LoginActivity", "--onError" + errorCode);
        Toast.makeText(this.activity, "连接服务器失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String userid) {
        Log.d("LoginActivity", "--onSuccess" + userid);
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
        App.closeActivity();
    }

    @Override
    public void onTokenIncorrect() {
        Log.d("LoginActivity", "--onTokenIncorrect");
        this.activity.runOnUiThread(new LoginExpiredToastRunnable(this));
    }
}
