/*
 * Receives OkHttp's reply to the update check on a background thread, parses the body into an
 * AppVersion and hands it to SetActivity's handler as message 3, which UpdateHandler expects.
 */
package com.fenvitro.im.set;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class UpdateResponseCallback implements Callback {

    final UpdateClickListener updateClickListener;

    UpdateResponseCallback(UpdateClickListener updateClickListener) {
        this.updateClickListener = updateClickListener;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // A non-2xx status throws instead of sending a message, so no update dialog appears;
        // network failures only print the stack trace.
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        } else {
            String responseContent = response.body().string();

            AppVersion versionInfo = JSONObject.parseObject(responseContent, AppVersion.class);
            Message msg = new Message();
            msg.what = 3;
            msg.obj = versionInfo;
            updateClickListener.activity.handler.sendMessage(msg);
        }
    }

}
