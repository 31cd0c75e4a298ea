/*
 * Click handler for the big-picture image that finishes BigPicActivity and passes 0 for both
 * animations, so no closing transition plays.
 */
package com.fenvitro.im;

import android.view.View;

class BigPicClickListener implements View.OnClickListener {
    final BigPicActivity activity;

    BigPicClickListener(BigPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
