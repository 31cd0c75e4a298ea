/*
 * Applies results posted to the main activity. What 0 carries an AppVersion from the version check
 * and may show an install prompt. What 4 redraws the drawer's ad list after AdListCallback has
 * updated it. Other codes are ignored.
 */
package com.fenvitro.im.main;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.fenvitro.im.App;
import com.fenvitro.im.set.AppVersion;

import java.io.File;

class UpdateHandler extends Handler {
	final MainActivity activity;
	
	UpdateHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				activity.versionInfo = (AppVersion) msg.obj;
				String version = com.genius.image.AppUtils.getVersionName(activity);
				// The path is the storage directory, a separator, and the last path part of the
				// version name with ".apk" added; e.g. a name of "app" gives storageDir/app.apk.
				String fileName = new File(activity.versionInfo.getName() + ".apk").getName();
				String filePath = App.storageDir + File.separator + fileName;

				// The check is plain string equality, so any version text that differs from the
				// installed one brings up the prompt.
				if (!version.equals(activity.versionInfo.getVersionShort())) {
					activity.updateDialogBuilder = new AlertDialog.Builder(activity);
					activity.updateDialogBuilder.setMessage("发现新版本：" + activity.versionInfo.getVersionShort() + "\n" + activity.versionInfo.getChangelog());
					activity.updateDialogBuilder.setTitle("提示");
					activity.updateDialogBuilder.setNegativeButton("现在安装", new InstallClickListener(this, filePath));
					activity.updateDialogBuilder.create().show();
				}
				break;
			case 4:
				// 通知界面更新广告列表
				activity.drawerAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}
}
