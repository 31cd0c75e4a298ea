/*
 * Opens BigPicActivity with the avatar URL held in AdConfig, adding the avatar view's on-screen x
 * and y and its width and height as extras.
 */
package com.fenvitro.im.main;

import android.content.Intent;
import android.view.View;

import com.fenvitro.im.BigPicActivity;
import com.fenvitro.im.config.AdConfig;

class AvatarClickListener implements View.OnClickListener {
	final Mefragment fragment;
	
	AvatarClickListener(Mefragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		// 查看头像大图
		Intent intent = new Intent(fragment.getActivity(), BigPicActivity.class);
		intent.putExtra("imageUrl", AdConfig.getInstance().userIcon);
		int[] location = new int[2];
		fragment.avatarView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", fragment.avatarView.getWidth());
		intent.putExtra("height", fragment.avatarView.getHeight());
		fragment.startActivity(intent);
		// Passing 0 for both the enter and exit animations suppresses the default window
		// transition.
		fragment.getActivity().overridePendingTransition(0, 0);
	}
}
