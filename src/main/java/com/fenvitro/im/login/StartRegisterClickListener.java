/*
 * Starts registration by opening IdentifyCodeActivity with the "register" title extra, then adds
 * the still-running StartActivity to App.activities.
 */
package com.fenvitro.im.login;

import android.content.Intent;
import android.view.View;

import com.fenvitro.im.App;

class StartRegisterClickListener implements View.OnClickListener {
    final StartActivity activity;

    StartRegisterClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, IdentifyCodeActivity.class);
        // This is the same target as LoginIdentifyCodeClickListener's intent; only the title value
        // differs.
        intent.putExtra("title", "注册");
        this.activity.startActivity(intent);
        App.activities.add(this.activity);
    }
}
