/*
 * Closes the avatar popup from its cancel item; SetActivity builds the shared popupWindow before
 * it attaches this listener.
 */
package com.fenvitro.im.set;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {

    final SetActivity activity;

    DismissPopupListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }

}
