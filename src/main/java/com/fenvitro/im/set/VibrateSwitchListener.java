/*
 * Keeps AppSettings.vibrateEnabled in step with the vibrate switch, writing the settings to shared
 * preferences on each change so the choice persists.
 */
package com.fenvitro.im.set;

import android.widget.CompoundButton;

import com.fenvitro.im.config.AppSettings;

class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SetActivity activity;

    VibrateSwitchListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.getInstance().vibrateEnabled = isChecked;
        AppSettings.getInstance().writeSharedpreference();
    }

}
