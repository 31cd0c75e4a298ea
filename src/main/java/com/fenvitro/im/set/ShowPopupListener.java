/*
 * Shows SetActivity's avatar popup centred over the tapped view's window; the animation style is
 * set before showAtLocation so that it applies to this showing.
 */
package com.fenvitro.im.set;

import android.view.Gravity;
import android.view.View;

import com.fenvitro.im.R;

class ShowPopupListener implements View.OnClickListener {

    final SetActivity activity;

    ShowPopupListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        activity.popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

}
