/*
 * Base screen for activities that share a common title bar. Subclasses call initTitleBar after
 * setContentView, because it looks the back button, menu button and title view up by id and needs
 * a layout containing them to be set already. On API 19 and above, onCreate makes the status bar
 * translucent.
 */
package com.fenvitro.im;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class BaseActivity extends AppCompatActivity {
    private Button backButton;
    private Button menuButton;
    private TextView titleView;

    /**
     * 显示标题栏
     * @param title 显示的标题内容
     */
    protected void initTitleBar(String title) {
        backButton = (Button) findViewById(R.id.common_title_back);
        backButton.setOnClickListener(new BackClickListener(this));
        menuButton = (Button) findViewById(R.id.common_title_menu);
        titleView = (TextView) findViewById(R.id.common_title_title);
        titleView.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
