/*
 * Opens SetActivity from the Me fragment with request code 0. It then adds the hosting activity to
 * App's shared activity list.
 */
package com.fenvitro.im.main;

import android.content.Intent;
import android.view.View;

import com.fenvitro.im.App;
import com.fenvitro.im.set.SetActivity;

class SettingsClickListener implements View.OnClickListener {
	final Mefragment fragment;
	
	SettingsClickListener(Mefragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getContext(), SetActivity.class);
		fragment.startActivityForResult(intent, 0);
		// 加入到App的Activity列表中
		App.activities.add(fragment.getActivity());
	}
}
