/*
 * Shows a long toast on the callback's activity saying the saved login has expired and the user
 * should log in with a verification code.
 */
package com.fenvitro.im.login;

import android.widget.Toast;

class InputPasswordExpiredToastRunnable implements Runnable {
    final InputPasswordConnectCallback connectCallback;

    InputPasswordExpiredToastRunnable(InputPasswordConnectCallback inputPasswordConnectCallback) {
        this.connectCallback = inputPasswordConnectCallback;
    }

    @Override
    public void run() {
        Toast.makeText(connectCallback.activity, "当前登录信息已过期，请通过验证码登录……", Toast.LENGTH_LONG).show();
    }
}
