/*
 * Finishes the LoginActivity it was built with on any click of the view it is attached to.
 */
package com.fenvitro.im.login;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
