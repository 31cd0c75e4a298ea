/*
 * Interprets the reply to a form POST made by PostRunnable. A network failure sends a toast
 * message and calls onFailure. A reply is parsed as JSON with fastjson: a code field of "0" goes
 * to onSuccess, while any other code toasts the msg field and calls onFailure. Text that does not
 * parse also leads to onFailure. Both methods end by cancelling the shared HttpClient progress
 * dialog if it is showing.
 */
package com.fenvitro.im.http;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class PostResponseCallback implements Callback {
    final PostRunnable post;

    PostResponseCallback(PostRunnable post) {
        this.post = post;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Toasts are not shown here but sent as messages to the client's handler; ToastHandler
        // displays message.obj.
        Message message = new Message();
        message.obj = "请求服务器失败";
        post.client.handler.sendMessage(message);
        if (post.client.progressDialog.isShowing())
            post.client.progressDialog.cancel();
        post.callback.onFailure();
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String jsonString = response.body().string();
        com.genius.image.Logger.d("服务器返回的数据（未解析）：" + jsonString);
        JSONObject json;
        try {
            // A malformed body throws JSONException, which is caught so the request takes the null
            // branch below.
            json = JSON.parseObject(jsonString);
        } catch (JSONException e) {
            json = null;
        }
        if (json != null) {
            com.genius.image.Logger.d("请求服务器成功：" + json.toJSONString());
            String msg = json.getString("msg");
            String code = json.getString("code");
            // Only the string "0" counts as success; for example {"code":"1","msg":"x"} toasts x
            // and calls onFailure.
            if (code.equals("0"))
                post.callback.onSuccess(json);
            else {
                Message message = new Message();
                message.obj = msg;
                post.client.handler.sendMessage(message);
                post.callback.onFailure();
            }

            com.genius.image.Logger.d("请求服务器成功：" + msg);
        } else {
            com.genius.image.Logger.d("返回的数据类型有误");
            post.callback.onFailure();
        }

        if (post.client.progressDialog.isShowing())
            post.client.progressDialog.cancel();
    }
}
