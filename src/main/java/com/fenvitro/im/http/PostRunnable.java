/*
 * Background task started by HttpAsynPostRequest. It builds the form body and enqueues a POST to
 * the given URL on a new OkHttpClient, handing the outcome to PostResponseCallback. That callback
 * reads these fields to reach the client's handler and dialog and the caller's HttpCallback.
 */
package com.fenvitro.im.http;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

class PostRunnable implements Runnable {
    final HttpClient client;
    final String url;
    final FormEncodingBuilder body;
    final HttpClient.HttpCallback callback;

    PostRunnable(HttpClient client, String url, FormEncodingBuilder body, HttpClient.HttpCallback callback) {
        this.client = client;
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(body.build()).build();
        Callback responseCallback = new PostResponseCallback(this);
        okHttpClient.newCall(request).enqueue(responseCallback);
    }
}
