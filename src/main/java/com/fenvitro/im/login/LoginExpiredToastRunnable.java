/*
 * Runs on the UI thread to show a long toast telling the user the stored login expired and to sign
 * in by verification code.
 */
package com.fenvitro.im.login;

import android.widget.Toast;

class LoginExpiredToastRunnable implements Runnable {
    final LoginConnectCallback connectCallback;

    LoginExpiredToastRunnable(LoginConnectCallback loginConnectCallback) {
        this.connectCallback = loginConnectCallback;
    }

    @Override
    public void run() {
        Toast.makeText(this.connectCallback.activity, "当前登录信息已过期，请通过验证码登录……", Toast.LENGTH_LONG).show();
    }
}
