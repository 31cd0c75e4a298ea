/*
 * Covers the two routes through the code screen and the password screen: plain registration, and
 * code login started from LoginActivity. registerThrough walks both screens. It carries the Intent
 * from the code screen into the password screen by hand and checks the extras passed between them
 * and that MainActivity is started.
 */
package com.fenvitro.im.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvitro.im.App;
import com.fenvitro.im.Jobs;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /** Phone, SMS code, password twice: the code screen and the password screen, ending on MainActivity. */
    private void registerThrough(IdentifyCodeActivity codeScreen, String phone, String password) throws Exception {
        Jobs.type(codeScreen, R.id.activity_identifycode_textview1, phone);
        // The code must be requested before Jobs.smsCode reads it back for the same phone.
        codeScreen.findViewById(R.id.activity_identifycode_getcode).performClick();
        Jobs.type(codeScreen, R.id.activity_identifycode_textview2, Jobs.smsCode(phone));
        codeScreen.findViewById(R.id.activity_identifycode_next).performClick();
        Intent next = Jobs.nextStarted(codeScreen);
        assertEquals(phone, next.getStringExtra("phone"));
        // The password screen receives the code screen's title unchanged, so one pair of screens
        // serves both routes.
        assertEquals(codeScreen.title, next.getStringExtra("title"));
        InputPasswordActivity passwordScreen = Jobs.open(next, InputPasswordActivity.class);
        Jobs.type(passwordScreen, R.id.activity_inputpassword_textview1, password);
        Jobs.type(passwordScreen, R.id.activity_inputpassword_textview2, password);
        passwordScreen.findViewById(R.id.activity_inputpassword_next).performClick();
        assertEquals(MainActivity.class.getName(), Jobs.nextStarted(passwordScreen).getComponent().getClassName());
        assertFalse(App.preferences.getBoolean("isFirstLogin", true));
    }

    @Test
    public void registrationCreatesUserAndOpensMainScreen() throws Exception {
        Intent intent = new Intent().putExtra("title", "注册");
        registerThrough(Robolectric.buildActivity(IdentifyCodeActivity.class, intent).setup().get(), "13977770001", "pw1");
        // Logging in afterwards with the new password proves the account was created with it.
        Jobs.login("13977770001", "pw1", MainActivity.class);
        assertEquals("13977770001", AdConfig.getInstance().userPhone);
    }

    @Test
    public void codeLoginFromLoginScreenSetsPasswordOfKnownUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This link opens the code screen with the code-login title.
        login.findViewById(R.id.activity_login_textView).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals("验证码登录", intent.getStringExtra("title"));
        registerThrough(Jobs.open(intent, IdentifyCodeActivity.class), "13800000002", "654321");
        // The phone belongs to an existing user, so the flow ends logged in as that user's id.
        assertEquals("1002", AdConfig.getInstance().userId);
    }
}
