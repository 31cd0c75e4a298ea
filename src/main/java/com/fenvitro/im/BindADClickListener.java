/*
 * Validates the bind form before sending. Both the account and the password must contain at least
 * one character; otherwise a long toast asks the user to fill in everything and no request is
 * made.
 */
package com.fenvitro.im;

import android.view.View;
import android.widget.Toast;

class BindADClickListener implements View.OnClickListener {
    final BindADActivity activity;

    BindADClickListener(BindADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.passwordInput.getText().length() > 0 && activity.accountInput.getText().length() > 0)
            activity.bindAD();
        else
            Toast.makeText(activity, "请将信息填写完整", Toast.LENGTH_LONG).show();
    }
}
