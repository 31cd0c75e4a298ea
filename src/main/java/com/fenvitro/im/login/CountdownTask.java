/*
 * Runs on the Timer's background thread and posts a CountdownRunnable to the UI thread, because
 * views may only be changed there.
 */
package com.fenvitro.im.login;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final GetCodeClickListener owner;

    CountdownTask(GetCodeClickListener getCodeClickListener) {
        owner = getCodeClickListener;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new CountdownRunnable(CountdownTask.this));
    }
}
