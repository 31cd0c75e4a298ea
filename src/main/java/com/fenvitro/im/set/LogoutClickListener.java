/*
 * Logs the user out: it marks the next start as a first login in App.preferences, disconnects the
 * RongIM client if one exists, opens StartActivity, then calls App.closeActivity.
 */
package com.fenvitro.im.set;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.fenvitro.im.App;
import com.fenvitro.im.login.StartActivity;

import io.rong.imkit.RongIM;

	class LogoutClickListener implements View.OnClickListener {

		final SetActivity activity;
		
		LogoutClickListener(SetActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			SharedPreferences.Editor editor = App.preferences.edit();
			
	        editor.putBoolean("isFirstLogin", true);
			// commit writes synchronously, so the flag is stored before the activities are closed.
			editor.commit();
			
			
			if(RongIM.getInstance() != null) RongIM.getInstance().disconnect();
			
			
			Intent intent = new Intent(activity, StartActivity.class);
			
			activity.startActivity(intent);
			
			App.closeActivity();
		}
		
	}
