/*
 * Handles a tap on the title arrow. It acts only while the title is the text PageChangeListener
 * sets for page 2. In that case it toggles the IP count view in the detail fragment and turns the
 * arrow another half turn.
 */
package com.fenvitro.im.main;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

class DetailArrowClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	DetailArrowClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.titleText.getText().equals("详单")) {
			// 通知DetailFragment切换IP统计的显示
			activity.detailFragment.showIPCount();
			// 设置旋转动画
			activity.rotateAnimation = new RotateAnimation(activity.triangleAngle, activity.triangleAngle + 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			activity.triangleAngle = activity.triangleAngle + 180.0f;
			activity.rotateAnimation.setDuration(200);
			activity.rotateAnimation.setFillAfter(true);
			activity.titleTriangle.startAnimation(activity.rotateAnimation);
		}
	}
}
