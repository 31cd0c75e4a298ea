/*
 * Checks input rules on the code-request and password screens and the toasts for IM connection
 * errors. The first test takes IdentifyCodeActivity's get-code button through a rejected number,
 * an accepted number and a shortened countdown. The others call InputPasswordActivity's connect
 * path and its connect callback directly, and check that mismatched passwords start no activity.
 */
package com.fenvitro.im.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvitro.im.Jobs;
import com.fenvitro.im.R;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    @Test
    public void getCodeNeedsElevenCharactersAndTheCountdownResets() {
        IdentifyCodeActivity screen = Robolectric.buildActivity(IdentifyCodeActivity.class).setup().get();
        // The padded ten-digit entry is rejected and the padded eleven-digit entry below is
        // accepted, although with spaces they are 12 and 13 characters. So the length check counts
        // eleven characters after trimming.
        Jobs.type(screen, R.id.activity_identifycode_textview1, " 1380000000 ");
        screen.getCodeButton.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // A rejected number leaves the button clickable so the user can try again.
        assertTrue(screen.getCodeButton.isClickable());
        screen.findViewById(R.id.activity_identifycode_next).performClick();
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        Jobs.type(screen, R.id.activity_identifycode_textview1, " 13800000009 ");
        screen.getCodeButton.performClick();
        assertFalse(screen.getCodeButton.isClickable());
        // The countdown reads this field while it runs, so lowering it after the click still
        // brings on the 1s tick and the reset below.
        screen.countdownSeconds = 2;
        Jobs.idleUntil(() -> screen.getCodeButton.getText().toString().equals("1s"));
        Jobs.idleUntil(() -> screen.getCodeButton.isClickable());
        assertEquals("获取验证码", screen.getCodeButton.getText().toString());
        // When the countdown ends, the button is clickable again, its label returns and the field
        // is back at 60 for the next request.
        assertEquals(60, screen.countdownSeconds);
    }

    @Test
    public void imConnectFailuresToast() {
        InputPasswordActivity screen = Robolectric.buildActivity(InputPasswordActivity.class).setup().get();
        // An invalid token must produce the expired-login toast that points to code login. The
        // toast arrives asynchronously, so the test waits for it.
        screen.connectRongIM("not-a-token");
        Jobs.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("当前登录信息已过期，请通过验证码登录……", ShadowToast.getTextOfLatestToast());
        // Other error codes, such as an IPC disconnect, give the generic connection-failure toast.
        new InputPasswordConnectCallback(screen).onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
        assertEquals("连接服务器失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordsMustMatchBeforeRegistering() {
        Intent intent = new Intent().putExtra("phone", "13800000009").putExtra("code", "1");
        InputPasswordActivity screen = Robolectric.buildActivity(InputPasswordActivity.class, intent).setup().get();
        Jobs.type(screen, R.id.activity_inputpassword_textview1, "abc");
        Jobs.type(screen, R.id.activity_inputpassword_textview2, "abd");
        screen.findViewById(R.id.activity_inputpassword_next).performClick();
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch shows its toast and starts no next screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
