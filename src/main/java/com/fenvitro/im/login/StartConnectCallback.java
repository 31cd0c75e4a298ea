package com.fenvitro.im.login;

import android.content.Intent;
import android.util.Log;

import com.fenvitro.im.main.MainActivity;

import io.rong.imlib.RongIMClient;

/**
 * Result of connecting to RongIM with the saved login's token when the app starts.
 */
class StartConnectCallback extends RongIMClient.ConnectCallback {
    final StartActivity activity;

    StartConnectCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.d("StartActivity", "--onError" + errorCode);
    }

    @Override
    public void onSuccess(String userid) {
        Log.d("StartActivity", "--onSuccess" + userid);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onTokenIncorrect() {
        Log.d("StartActivity", "--onTokenIncorrect");
    }
}
