/*
 * Stores the notification switch in AppSettings.showContentEnabled and writes the settings to
 * shared preferences on each toggle, as the sound, vibrate and new-message switches also do.
 */
package com.fenvitro.im.set;

import android.widget.CompoundButton;

import com.fenvitro.im.config.AppSettings;

class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SetActivity activity;

    NotificationSwitchListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.getInstance().showContentEnabled = isChecked;
        AppSettings.getInstance().writeSharedpreference();
    }

}
