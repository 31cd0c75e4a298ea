/*
 * Runs one countdown tick on the UI thread. While seconds remain, it shows them on the code
 * button, counts down and keeps the disabled background. At zero it resets the count to 60,
 * restores the button's text, clickability and background, and cancels the timer.
 */
package com.fenvitro.im.login;

import com.fenvitro.im.R;

class CountdownRunnable implements Runnable {
    final CountdownTask task;

    CountdownRunnable(CountdownTask countdownTask) {
        task = countdownTask;
    }

    @Override
    public void run() {
        // Starting from 60, the button shows 60s down to 1s over sixty ticks, and the 61st tick
        // does the reset.
        if (task.owner.activity.countdownSeconds > 0) {
            task.owner.activity.getCodeButton.setText(task.owner.activity.countdownSeconds + "s");
            task.owner.activity.countdownSeconds--;
            task.owner.activity.getCodeButton.setBackgroundResource(R.drawable.shape_btn_getcode_not_used);
        } else {
            task.owner.activity.countdownSeconds = 60;
            task.owner.activity.getCodeButton.setText("获取验证码");
            task.owner.activity.getCodeButton.setClickable(true);
            task.owner.activity.getCodeButton.setBackgroundResource(R.drawable.shape_btn_normal);
            task.owner.activity.countdownTimer.cancel();
        }
    }
}
