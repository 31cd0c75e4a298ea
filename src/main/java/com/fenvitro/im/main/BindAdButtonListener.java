/*
 * Opens BindADActivity for a result under request code 3, which is the code the main activity
 * receives back with that result.
 */
package com.fenvitro.im.main;

import android.content.Intent;
import android.view.View;

import com.fenvitro.im.BindADActivity;

class BindAdButtonListener implements View.OnClickListener {
	final MainActivity activity;
	
	BindAdButtonListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, BindADActivity.class);
		activity.startActivityForResult(intent, 3);
	}
}
