/*
 * Full-screen image viewer. It reads the image URL and the source view's position and size from
 * the launching intent, passes them to a SmoothImageView, makes that view the whole content and
 * loads the URL into it with Glide. Tapping the image or pressing back closes the screen; each
 * path calls overridePendingTransition(0, 0) so no window animation plays.
 */
package com.fenvitro.im;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.genius.views.SmoothImageView;

public class BigPicActivity extends AppCompatActivity {
    private SmoothImageView imageView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing imageUrl key falls back to an empty string.
        String imageURL = getIntent().getExtras().getString("imageUrl", "");
        int position = getIntent().getIntExtra("position", 0);
        // Missing location or size extras default to 0.
        int locationX = getIntent().getIntExtra("locationX", 0);
        int locationY = getIntent().getIntExtra("locationY", 0);
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);

        imageView = new SmoothImageView(this);
        imageView.setOriginalInfo(width, height, locationX, locationY);
        imageView.transformIn();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        Glide.with(this).load(imageURL).into(imageView);
        imageView.setOnClickListener(new BigPicClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
    }
}
