/*
 * Starts the update check: a GET for the latest release info is queued on a new OkHttpClient, and
 * UpdateResponseCallback handles the reply on OkHttp's thread rather than the main thread.
 */
package com.fenvitro.im.set;

import android.view.View;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

class UpdateClickListener implements View.OnClickListener {

    final SetActivity activity;

    UpdateClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url("https://api.fir.im/apps/latest/YOUR_APP_ID?api_token=YOUR_API_TOKEN")
                .build();

        client.newCall(request).enqueue(new UpdateResponseCallback(this));
    }

}
