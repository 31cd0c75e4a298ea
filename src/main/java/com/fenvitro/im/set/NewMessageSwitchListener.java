/*
 * Mirrors the new-message switch into AppSettings.newMessageEnabled and persists it at once with
 * writeSharedpreference; SetActivity sets the initial state before it attaches this listener, so
 * only user changes are written.
 */
package com.fenvitro.im.set;

import android.widget.CompoundButton;

import com.fenvitro.im.config.AppSettings;

class NewMessageSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SetActivity activity;

    NewMessageSwitchListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.getInstance().newMessageEnabled = isChecked;
        AppSettings.getInstance().writeSharedpreference();
    }

}
