package com.fenvitro.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.login.IdentifyCodeActivity;
import com.fenvitro.im.login.LoginActivity;
import com.fenvitro.im.login.StartActivity;
import com.fenvitro.im.main.MainActivity;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartPreparesStorageDatabaseAndIm() {
        assertTrue(new File(App.storageDir).isDirectory());
        assertNotNull(App.preferences);
        Cursor tables = App.dbHelper.getReadableDatabase().rawQuery(
                "select name from sqlite_master where name in ('user', 'userinfo')", null);
        assertEquals(2, tables.getCount());
        assertNotNull(RongIM.getInstance().getRongIMClient());
    }

    @Test
    public void savedLoginGoesStraightToMainScreen() {
        App.preferences.edit().putBoolean("isFirstLogin", false)
                .putString("loginInfos", "{\"message_token\":\"im-token:1001\",\"message_id\":\"1001\",\"message_name\":\"n\"}")
                .putString("message_aid", "[{\"ad_id\":\"2001\"}]").commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), Jobs.nextStarted(start).getComponent().getClassName());
        assertEquals("1001", AdConfig.getInstance().userId);
        assertEquals("2001", AdConfig.getInstance().adId);
        assertEquals("1001", RongIM.getInstance().getRongIMClient().getCurrentUserId());
    }

    @Test
    public void startButtonsOpenLoginAndRegistration() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.activity_start_button1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.activity_start_button2).performClick();
        Intent register = shadowOf(start).getNextStartedActivity();
        assertEquals(IdentifyCodeActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("注册", register.getStringExtra("title"));
    }
}
