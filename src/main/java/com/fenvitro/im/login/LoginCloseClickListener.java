/*
 * Closes its LoginActivity on any click by calling finish(), the same as LoginBackClickListener.
 */
package com.fenvitro.im.login;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
