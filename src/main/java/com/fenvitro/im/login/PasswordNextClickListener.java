/*
 * Registers only when the password is non-empty and equals the confirmation exactly; in every
 * other case it shows the mismatch toast.
 */
package com.fenvitro.im.login;

import android.view.View;
import android.widget.Toast;

import com.genius.image.Logger;

class PasswordNextClickListener implements View.OnClickListener {
    final InputPasswordActivity activity;

    PasswordNextClickListener(InputPasswordActivity inputPasswordActivity) {
        activity = inputPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        Logger.d("length"+activity.passwordInput.getText().length());
        // The comparison is exact and untrimmed, so "abc" and "abc " count as different.
        if (activity.passwordInput.getText().length()<=0||!activity.passwordInput.getText().toString().equals(activity.confirmInput.getText().toString())){
            Toast.makeText(activity,"密码不一致，请重新输入",Toast.LENGTH_LONG).show();
        }else {
            activity.register();
        }
    }
}
