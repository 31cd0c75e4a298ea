package com.fenvitro.im.login;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import com.fenvitro.im.R;

/**
 * Entry screen. Its two buttons lead to the login and registration listeners.
 */
public class StartActivity extends Activity {
    private Button firstButton, secondButton;

    private void initViews() {
        firstButton = (Button) findViewById(R.id.activity_start_button1);
        firstButton.setOnClickListener(new StartLoginClickListener(StartActivity.this));
        secondButton = (Button) findViewById(R.id.activity_start_button2);
        secondButton.setOnClickListener(new StartRegisterClickListener(StartActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions keep the normal status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_start);
        initViews();
    }
}
