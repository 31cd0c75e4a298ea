package com.fenvitro.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.fenvitro.im.login.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsOnStartScreenWithItsTwoButtons() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("登录", ((Button) activity.findViewById(R.id.activity_start_button1)).getText().toString());
        assertEquals("注册", ((Button) activity.findViewById(R.id.activity_start_button2)).getText().toString());
    }
}
