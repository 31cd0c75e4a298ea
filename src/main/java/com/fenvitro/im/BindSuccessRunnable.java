/*
 * Shows the short bind-success toast using the activity held by the callback; BindADCallback runs
 * it on the UI thread through runOnUiThread.
 */
package com.fenvitro.im;

import android.widget.Toast;

class BindSuccessRunnable implements Runnable {
    final BindADCallback callback;

    BindSuccessRunnable(BindADCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, "绑定成功！", Toast.LENGTH_SHORT).show();
    }
}
