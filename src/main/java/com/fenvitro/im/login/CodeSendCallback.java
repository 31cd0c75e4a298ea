/*
 * Callback for the request that sends an SMS code. A failure is ignored and a success only logs
 * the reply, while the button countdown runs either way.
 */
package com.fenvitro.im.login;

import com.alibaba.fastjson.JSONObject;
import com.genius.image.Logger;
import com.fenvitro.im.http.HttpClient;

class CodeSendCallback implements HttpClient.HttpCallback {
    final IdentifyCodeActivity activity;

    CodeSendCallback(IdentifyCodeActivity identifyCodeActivity) {
        activity = identifyCodeActivity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        Logger.d(jsonObject.toJSONString());
    }
}
