// Stand-in for the author's unpublished view library (com.genius.views), which no registry serves:
// an ImageView that grows into place from the rectangle where the small picture was shown.
package com.genius.views;

import android.content.Context;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class SmoothImageView extends ImageView {
    private int originalWidth, originalHeight, originalX, originalY;

    public SmoothImageView(Context context) {
        super(context);
    }

    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        originalWidth = width;
        originalHeight = height;
        originalX = locationX;
        originalY = locationY;
    }

    /** Starts the grow animation from the original rectangle to the full view. */
    public void transformIn() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(Math.max(originalWidth, 1) / (float) screenWidth, 1f,
                Math.max(originalHeight, 1) / (float) screenHeight, 1f));
        set.addAnimation(new TranslateAnimation(originalX, 0, originalY, 0));
        set.setDuration(300);
        startAnimation(set);
    }
}
