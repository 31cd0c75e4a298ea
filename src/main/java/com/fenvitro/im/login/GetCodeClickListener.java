/*
 * Requests a code only when the phone field holds exactly 11 characters after trimming; otherwise
 * it shows a toast.
 */
package com.fenvitro.im.login;

import android.view.View;
import android.widget.Toast;

import java.util.Timer;

class GetCodeClickListener implements View.OnClickListener {
    final IdentifyCodeActivity activity;

    GetCodeClickListener(IdentifyCodeActivity identifyCodeActivity) {
        activity = identifyCodeActivity;
    }

    @Override
    public void onClick(View v) {
        // Only the length is checked, so any 11 characters pass.
        if (activity.phoneInput.getText().toString().trim().length() != 11) {
            Toast.makeText(activity, "请输入正确手机号", Toast.LENGTH_LONG).show();
        } else {
            activity.getIdentifyCode();
            activity.getCodeButton.setClickable(false);
            // A new Timer is made on each valid click and stored on the activity. It ticks every
            // second after a one-second delay, and CountdownRunnable cancels it at zero.
            activity.countdownTimer = new Timer();
            activity.countdownTimer.schedule(new CountdownTask(GetCodeClickListener.this), 1000, 1000);
        }
    }
}
