/*
 * Click handler for the back text on the code screen; it finishes the IdentifyCodeActivity it was
 * given.
 */
package com.fenvitro.im.login;

import android.view.View;

class IdentifyCodeBackListener implements View.OnClickListener {
    final IdentifyCodeActivity activity;

    IdentifyCodeBackListener(IdentifyCodeActivity identifyCodeActivity) {
        activity = identifyCodeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
