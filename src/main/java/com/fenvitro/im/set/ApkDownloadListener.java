/*
 * Handles the install button of the update dialog that UpdateHandler builds: it downloads the APK
 * from the version's getInstall_url to apkPath, then ApkInstallCallback opens the installer.
 */
package com.fenvitro.im.set;

import android.content.DialogInterface;

class ApkDownloadListener implements DialogInterface.OnClickListener {

    final UpdateHandler handler;
    final String apkPath;

    ApkDownloadListener(UpdateHandler handler, String apkPath) {
        this.handler = handler;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.networkClient.downloadFile(handler.activity.versionInfo.getInstall_url(), apkPath, new ApkInstallCallback(this));
    }

}
