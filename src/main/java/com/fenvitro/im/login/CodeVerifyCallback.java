/*
 * When the server accepts the code, this opens InputPasswordActivity with the title, phone and
 * code, and adds the code screen to App.activities. A failure does nothing.
 */
package com.fenvitro.im.login;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.App;
import com.fenvitro.im.http.HttpClient;

class CodeVerifyCallback implements HttpClient.HttpCallback {
    final IdentifyCodeActivity activity;

    CodeVerifyCallback(IdentifyCodeActivity identifyCodeActivity) {
        activity = identifyCodeActivity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        Intent intent = new Intent(activity, InputPasswordActivity.class);
        intent.putExtra("title", activity.title);
        // Phone and code are read from the fields when the reply arrives, so edits made while the
        // request was in flight are passed on.
        intent.putExtra("phone", activity.phoneInput.getText().toString());
        intent.putExtra("code", activity.codeInput.getText().toString());
        activity.startActivity(intent);
        App.activities.add(activity);
    }
}
