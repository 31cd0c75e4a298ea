/*
 * Shows the long success toast after a nickname save, using the activity held by the owning
 * NicknameSaveCallback as its context.
 */
package com.fenvitro.im.set;

import android.widget.Toast;

	class ToastRunnable implements Runnable {

		final NicknameSaveCallback callback;
		
		ToastRunnable(NicknameSaveCallback callback) {
			this.callback = callback;
		}
		
		@Override
		public void run() {
			Toast.makeText(callback.activity, "修改成功！", Toast.LENGTH_LONG).show();
		}
		
	}
