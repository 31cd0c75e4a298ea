/*
 * Opens LoginActivity from StartActivity on click, keeping StartActivity alive and adding it to
 * App.activities rather than finishing it.
 */
package com.fenvitro.im.login;

import android.content.Intent;
import android.view.View;

import com.fenvitro.im.App;

class StartLoginClickListener implements View.OnClickListener {
    final StartActivity activity;

    StartLoginClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        App.activities.add(activity);
    }
}
