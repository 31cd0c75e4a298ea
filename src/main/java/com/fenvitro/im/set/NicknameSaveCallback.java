/*
 * Receives the result of the nickname POST; on success it posts ToastRunnable through
 * runOnUiThread so the toast is shown on the main thread.
 */
package com.fenvitro.im.set;

import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.http.HttpClient;

	class NicknameSaveCallback implements HttpClient.HttpCallback {

		final SetActivity activity;
		
		NicknameSaveCallback(SetActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onSuccess(JSONObject jsonObject) {
			activity.runOnUiThread(new ToastRunnable(this));
		}

		@Override
		public void onFailure() {
			
		}
		
	}
