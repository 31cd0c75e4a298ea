/*
 * Writes the sound switch state to AppSettings.soundEnabled and persists it immediately, so the
 * setting is saved on each toggle without waiting for the screen to close.
 */
package com.fenvitro.im.set;

import android.widget.CompoundButton;

import com.fenvitro.im.config.AppSettings;

class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SetActivity activity;

    SoundSwitchListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        AppSettings.getInstance().soundEnabled = isChecked;
        AppSettings.getInstance().writeSharedpreference();
    }

}
