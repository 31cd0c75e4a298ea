/*
 * Click handler that finishes its InputPasswordActivity on any click, doing exactly what
 * InputPasswordBackClickListener does, so the screen simply closes.
 */
package com.fenvitro.im.login;

import android.view.View;

class InputPasswordCloseClickListener implements View.OnClickListener {
    final InputPasswordActivity activity;

    InputPasswordCloseClickListener(InputPasswordActivity inputPasswordActivity) {
        this.activity = inputPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
