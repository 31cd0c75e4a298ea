/*
 * Finishes the InputPasswordActivity it holds whenever the view it is set on is clicked, whichever
 * view that is.
 */
package com.fenvitro.im.login;

import android.view.View;

class InputPasswordBackClickListener implements View.OnClickListener {
    final InputPasswordActivity activity;

    InputPasswordBackClickListener(InputPasswordActivity inputPasswordActivity) {
        this.activity = inputPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
