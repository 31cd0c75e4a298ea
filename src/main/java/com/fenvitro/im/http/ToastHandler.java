/*
 * Shows the obj of each received message as a long toast in the HttpClient's context; obj must be
 * non-null because toString is called on it.
 */
package com.fenvitro.im.http;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
    final HttpClient client;

    ToastHandler(HttpClient client) {
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(client.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
    }
}
