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
				activity.settingsHelper = (AppVersion) msg.obj;
				String version = com.genius.image.AppUtils.getVersionName(activity);
				String fileName = new File(activity.settingsHelper.getName() + ".apk").getName();
				String filePath = App.storageDir + File.separator + fileName;

				if (!version.equals(activity.settingsHelper.getVersionShort())) {
					activity.pendingDialog = new AlertDialog.Builder(activity);
					activity.pendingDialog.setMessage("发现新版本：" + activity.settingsHelper.getVersionShort() + "\n" + activity.settingsHelper.getChangelog());
					activity.pendingDialog.setTitle("提示");
					activity.pendingDialog.setNegativeButton("现在安装", new InstallClickListener(this, filePath));
					activity.pendingDialog.create().show();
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
