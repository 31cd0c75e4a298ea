/*
 * Button handler for the update dialog. It downloads the install URL from the main activity's
 * version info to the given APK path, and ApkDownloadCallback opens the installer once the
 * download succeeds.
 */
package com.fenvitro.im.main;

import android.content.DialogInterface;

class InstallClickListener implements DialogInterface.OnClickListener {
	final UpdateHandler handler;
	final String apkPath;
	
	InstallClickListener(UpdateHandler handler, String apkPath) {
		this.handler = handler;
		this.apkPath = apkPath;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.httpClient.downloadFile(handler.activity.versionInfo.getInstall_url(), apkPath, new ApkDownloadCallback(this));
	}
}
