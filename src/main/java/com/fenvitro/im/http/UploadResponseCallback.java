/*
 * Handles the reply to an UploadRunnable request. A network failure toasts a message, cancels the
 * client's progress dialog and calls the caller's onFailure. A reply is parsed as JSON and passed
 * to Logger.d before the dialog is cancelled, so the caller's callback hears only about failures.
 */
package com.fenvitro.im.http;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class UploadResponseCallback implements Callback {
    final UploadRunnable upload;

    UploadResponseCallback(UploadRunnable upload) {
        this.upload = upload;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Message message = new Message();
        message.obj = "请求服务器失败";
        upload.client.handler.sendMessage(message);
        // This dialog is the one uploadFile created, because uploadFile assigns it to the client's
        // progressDialog field before starting the upload thread.
        upload.client.progressDialog.cancel();
        upload.callback.onFailure();
    }

    @Override
    public void onResponse(Response response) throws IOException {
        JSONObject json = JSON.parseObject(response.body().string());
        com.genius.image.Logger.d("请求服务器成功：" + json.toJSONString());
        upload.client.progressDialog.cancel();
    }
}
