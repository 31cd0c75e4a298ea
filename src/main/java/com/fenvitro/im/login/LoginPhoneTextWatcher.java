/*
 * Toggles the login button as the phone field changes. Any text makes it clickable, with the login
 * drawable and darker text. An empty field greys it out and disables clicks.
 */
package com.fenvitro.im.login;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.fenvitro.im.R;

class LoginPhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    @TargetApi(16)
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Uses the length after the change. For example, deleting the last remaining digit gives 0
        // and disables the button. The password is checked separately by LoginSubmitClickListener.
        if (charSequence.length() > 0) {
            this.activity.loginButton.setBackgroundResource(R.drawable.shape_btn_login);
            this.activity.loginButton.setClickable(true);
            this.activity.loginButton.setTextColor(Color.parseColor("#705700"));
            return;
        }
        this.activity.loginButton.setBackgroundResource(R.drawable.shape_btn_not_used);
        this.activity.loginButton.setClickable(false);
        this.activity.loginButton.setTextColor(Color.parseColor("#ab994c"));
    }
}
