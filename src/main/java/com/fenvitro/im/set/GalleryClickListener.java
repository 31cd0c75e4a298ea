/*
 * Opens the image picker for a new avatar when the popup's gallery item is tapped, through
 * SetActivity.pickImage.
 */
package com.fenvitro.im.set;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {

    final SetActivity activity;

    GalleryClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImage();
    }

}
