/*
 * After the update APK download succeeds, opens the file saved at the install listener's path with
 * an ACTION_VIEW intent of the package-archive MIME type. The main activity starts this intent, so
 * the system installer handles it.
 */
package com.fenvitro.im.main;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.http.HttpClient;

import java.io.File;

class ApkDownloadCallback implements HttpClient.HttpCallback {
	final InstallClickListener installClick;
	
	ApkDownloadCallback(InstallClickListener installClick) {
		this.installClick = installClick;
	}
	
	@Override
	public void onSuccess(JSONObject json) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File apkFile = new File(installClick.apkPath);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		installClick.handler.activity.startActivity(intent);
	}

	@Override
	public void onFailure() {}
}
