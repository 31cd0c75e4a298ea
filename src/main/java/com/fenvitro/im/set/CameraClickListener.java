/*
 * Starts a camera capture for a new avatar when the popup's take-photo item is tapped, through
 * SetActivity.takePhoto.
 */
package com.fenvitro.im.set;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final SetActivity activity;

    CameraClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
    }

}
