/*
 * Handles the bind reply: on success it posts a toast to the UI thread and finishes the activity;
 * a failure does nothing here.
 */
package com.fenvitro.im;

import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.http.HttpClient;

class BindADCallback implements HttpClient.HttpCallback {
    final BindADActivity activity;

    BindADCallback(BindADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // onSuccess is reached from an OkHttp callback thread, so the toast goes through
        // runOnUiThread.
        activity.runOnUiThread(new BindSuccessRunnable(this));
        activity.finish();
    }

    @Override
    public void onFailure() {

    }
}
