/*
 * Opens InputNickNameActivity for a result under REQUEST_NICKNAME, so the typed name comes back
 * through SetActivity.onActivityResult.
 */
package com.fenvitro.im.set;

import android.content.Intent;
import android.view.View;

	class NicknameClickListener implements View.OnClickListener {

    	final SetActivity activity;
    	
    	NicknameClickListener(SetActivity activity) {
    		this.activity = activity;
    	}
    	
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, InputNickNameActivity.class);
			
			activity.startActivityForResult(intent, activity.REQUEST_NICKNAME);
		}
		
	}
