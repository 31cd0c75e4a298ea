/*
 * Exercises LoginActivity: a successful password login and what it stores, button and keyboard
 * behaviour around a wrong password, and the avatar shown for a known phone number. Jobs.login
 * performs a login and returns the opened MainActivity. The assertions then read AdConfig, the
 * shared preferences and the user table of the app database.
 */
package com.fenvitro.im.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.fenvitro.im.App;
import com.fenvitro.im.Jobs;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void passwordLoginSavesUserAndOpensMainScreen() {
        Jobs.login("13800000001", "123456", MainActivity.class);
        // The login reply fills AdConfig with the user's id and name.
        assertEquals("1001", AdConfig.getInstance().userId);
        assertEquals("金牌广告主", AdConfig.getInstance().userName);
        // isFirstLogin is read with a default of true, so false proves that the login wrote it.
        assertFalse(App.preferences.getBoolean("isFirstLogin", true));
        // The token from the reply is stored in the user row, looked up by phone number.
        Cursor user = App.dbHelper.getReadableDatabase().rawQuery("select token from user where phoneNum = ?", new String[]{"13800000001"});
        assertTrue(user.moveToFirst());
        assertEquals("im-token:1001", user.getString(0));
    }

    @Test
    public void loginButtonFollowsPhoneFieldAndWrongPasswordShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button becomes clickable once the phone field has text. The password is not part of
        // that check, so an empty password is caught only on click, by the incomplete-form toast.
        assertFalse(login.loginButton.isClickable());
        Jobs.type(login, R.id.activity_login_editText1, "13800000001");
        assertTrue(login.loginButton.isClickable());
        login.loginButton.performClick();
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        Jobs.type(login, R.id.activity_login_editText2, "wrong");
        login.loginButton.performClick();
        // The server's error message is shown as a toast once the asynchronous reply arrives, and
        // no screen is started.
        Jobs.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        InputMethodManager keyboard = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(login.passwordInput, 0);
        // Tapping the layout background hides the soft keyboard; the back control finishes the
        // activity.
        login.findViewById(R.id.activity_login_linaer).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        login.findViewById(R.id.activity_login_back1).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void focusingPasswordShowsSavedUsersAvatarAsCircle() {
        // The first login saves a user row for this phone number, which the second LoginActivity
        // finds once the number is typed and the password field gains focus.
        Jobs.login("13800000001", "123456", MainActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Jobs.type(login, R.id.activity_login_editText1, "13800000001");
        login.passwordInput.requestFocus();
        // getCurrent is used so that a wrapping drawable does not hide the bitmap. The wait ends
        // only when Glide has delivered its bitmap drawable.
        Jobs.idleUntil(() -> login.logoView.getDrawable() != null && login.logoView.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        Bitmap avatar = ((GlideBitmapDrawable) login.logoView.getDrawable().getCurrent()).getBitmap();
        assertEquals(avatar.getWidth(), avatar.getHeight());
        // Alpha is 0 at the corner and 0xff at the centre of a square bitmap, so the avatar was
        // cropped to a circle.
        assertEquals(0, avatar.getPixel(0, 0) >>> 24);
        assertEquals(0xff, avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2) >>> 24);
    }
}
