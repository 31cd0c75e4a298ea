/*
 * OkHttp callback for the version check. A successful body is parsed as JSON into an AppVersion
 * and sent to the main activity's handler as what 0, the code UpdateHandler reads as a version
 * result. A failure prints its stack trace, and a non-success status throws an IOException.
 */
package com.fenvitro.im.main;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.fenvitro.im.set.AppVersion;

import java.io.IOException;

class VersionCheckCallback implements Callback {
	final MainActivity activity;
	
	VersionCheckCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Request request, IOException e) {
		e.printStackTrace();
	}

	@Override
	public void onResponse(final Response response) throws IOException {
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		} else {
		    // The result goes through the handler rather than touching the UI here, because OkHttp
		    // calls this method off the UI thread.
		    AppVersion version = JSONObject.parseObject(response.body().string(), AppVersion.class);
		    Message msg = new Message();
			msg.what = 0;
			msg.obj = version;
			activity.handler.sendMessage(msg);
		}
	}
}
