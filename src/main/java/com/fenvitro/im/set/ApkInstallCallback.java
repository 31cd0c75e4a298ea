/*
 * Runs after ApkDownloadListener's download completes and starts the system package installer on
 * the saved file, reaching the activity through the listener's handler.
 */
package com.fenvitro.im.set;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.http.HttpClient;

import java.io.File;

	class ApkInstallCallback implements HttpClient.HttpCallback {

		final ApkDownloadListener downloadListener;
		
		ApkInstallCallback(ApkDownloadListener downloadListener) {
			this.downloadListener = downloadListener;
		}
		
		@Override
		public void onSuccess(JSONObject jsonObject) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The package-archive MIME type is what routes this VIEW intent to the installer; the
            // path is the same apkPath the download wrote to.
            intent.setDataAndType(Uri.fromFile(new File(downloadListener.apkPath)), "application/vnd.android.package-archive");
            downloadListener.handler.activity.startActivity(intent);
        }

		@Override
		public void onFailure() {}
		
	}
