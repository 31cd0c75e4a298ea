/*
 * Handles messages on the looper of the thread that constructed SetActivity and turns the parsed
 * AppVersion from UpdateResponseCallback into an update dialog. It stores the version on the
 * activity, where ApkDownloadListener later reads the download URL; only message 3 is acted on.
 */
package com.fenvitro.im.set;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.genius.image.AppUtils;
import com.fenvitro.im.App;

import java.io.File;

class UpdateHandler extends Handler {

    final SetActivity activity;

    UpdateHandler(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                activity.versionInfo = (AppVersion) msg.obj;
                String currentVersion = AppUtils.getVersionName(activity);
                // The name's last path segment becomes the file name; for example, the name "Chat"
                // gives storageDir/Chat.apk, and a null name gives "null.apk".
                String filename = App.storageDir + File.separator + new File(String.valueOf(activity.versionInfo.getName())).getName() + ".apk";

                // Any difference counts as new; for example, installed 1.2 against a server value
                // of 1.1 still shows the dialog.
                if (!currentVersion.equals(activity.versionInfo.getVersionShort())) {
                    activity.updateDialogBuilder = new AlertDialog.Builder(activity);
                    activity.updateDialogBuilder.setMessage("发现新版本：" + activity.versionInfo.getVersionShort() + "\n" + activity.versionInfo.getChangelog());
                    activity.updateDialogBuilder.setTitle("提示");
                    activity.updateDialogBuilder.setNegativeButton("现在安装", new ApkDownloadListener(this, filename));
                    activity.updateDialogBuilder.create().show();
                }

                break;
        }
    }

}
