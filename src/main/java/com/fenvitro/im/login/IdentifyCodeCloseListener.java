/*
 * Click handler for the back button on the code screen; like IdentifyCodeBackListener, it only
 * finishes its activity.
 */
package com.fenvitro.im.login;

import android.view.View;

class IdentifyCodeCloseListener implements View.OnClickListener {
    final IdentifyCodeActivity activity;

    IdentifyCodeCloseListener(IdentifyCodeActivity identifyCodeActivity) {
        activity = identifyCodeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
