package com.fenvitro.im.login;

import android.view.View;
import android.widget.Toast;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // Both phone and password must be non-empty before login() runs. Otherwise a long toast
        // asks for complete input.
        if (this.activity.passwordInput.getText().length() <= 0 || this.activity.phoneInput.getText().length() <= 0) {
            Toast.makeText(this.activity, "请将信息填写完整", Toast.LENGTH_LONG).show();
        } else {
            this.activity.login();
        }
    }
}
