/*
 * Passed to networkClient.uploadFile by SetActivity after a gallery pick or camera capture sets an
 * avatar file.
 */
package com.fenvitro.im.set;

import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.http.HttpClient;

	class UploadCallback implements HttpClient.HttpCallback {

		final SetActivity activity;

		UploadCallback(SetActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {}

		@Override
		public void onFailure() {}

	}
