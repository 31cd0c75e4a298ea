/*
 * Opens IdentifyCodeActivity titled "verification code login" when clicked.
 */
package com.fenvitro.im.login;

import android.content.Intent;
import android.view.View;

import com.fenvitro.im.App;

class LoginIdentifyCodeClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginIdentifyCodeClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, IdentifyCodeActivity.class);
        intent.putExtra("title", "验证码登录");
        this.activity.startActivity(intent);
        // LoginActivity is only added to the list, not finished, so it stays running beneath the
        // new screen.
        App.activities.add(this.activity);
    }
}
