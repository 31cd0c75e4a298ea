/*
 * Reports the result of the RongIM connection started from InputPasswordActivity. On success it
 * opens MainActivity, finishes this screen and calls App.closeActivity. On error it shows a long
 * "failed to connect to server" toast. A rejected token shows an expiry toast through
 * InputPasswordExpiredToastRunnable.
 */
package com.fenvitro.im.login;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.fenvitro.im.App;
import com.fenvitro.im.main.MainActivity;

import io.rong.imlib.RongIMClient;

class InputPasswordConnectCallback extends RongIMClient.ConnectCallback {
    final InputPasswordActivity activity;

    InputPasswordConnectCallback(InputPasswordActivity inputPasswordActivity) {
        this.activity = inputPasswordActivity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.d("InputPasswordActivity", "--onError" + errorCode);
        Toast.makeText(activity, "连接服务器失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String userid) {
        Log.d("InputPasswordActivity", "--onSuccess" + userid);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        App.closeActivity();
    }

    @Override
    public void onTokenIncorrect() {
        Log.d("InputPasswordActivity", "--onTokenIncorrect");
        // Posted through runOnUiThread so the toast is shown on the main thread, whichever thread
        // delivers this callback.
        activity.runOnUiThread(new InputPasswordExpiredToastRunnable(this));
    }
}
