/*
 * Drives HttpClient's asynchronous form POST and its file download against test endpoints, and
 * records which callback fires. Each post builds a client on a freshly set-up StartActivity and
 * sends a fixed phone and password form with true as the third argument. It then idles until a
 * callback has run and the client's progress dialog is closed. The download test takes the dialog
 * that downloadFile has just opened and waits for that same dialog to close.
 */
package com.fenvitro.im.http;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.Jobs;
import com.fenvitro.im.login.StartActivity;
import com.squareup.okhttp.FormEncodingBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Holds one entry per callback in call order. Each test expects exactly one "failure", so a
     * success or a second callback on the same request fails it.
     */
    private final List<String> calls = new ArrayList<>();

    private final HttpClient.HttpCallback callback = new HttpClient.HttpCallback() {
        @Override
        public void onSuccess(JSONObject response) {
            calls.add("success");
        }

        @Override
        public void onFailure() {
            calls.add("failure");
        }
    };

    private void post(String url) {
        HttpClient client = new HttpClient(Robolectric.buildActivity(StartActivity.class).setup().get());
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("message_phone", "13800000001");
        form.add("message_pwd", "not-the-password");
        client.HttpAsynPostRequest(url, form, true, callback);
        // Both conditions are needed: waiting on the list alone could let the test end with the
        // dialog still open, and waiting on the dialog alone does not prove any callback ran.
        Jobs.idleUntil(() -> !calls.isEmpty() && !client.progressDialog.isShowing());
    }

    @Test
    public void nonZeroCodeToastsTheServersMessageAndFails() {
        post("https://app-server.example/message/login_do.php");
        assertEquals(List.of("failure"), calls);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerToastsAndFails() {
        post("http://unreachable.example/message/login_do.php");
        assertEquals(List.of("failure"), calls);
        assertEquals("请求服务器失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyThatIsNotJsonFails() {
        // A reply whose body is not JSON, here an image path, must end in onFailure; no toast text
        // is checked for this case.
        post("https://app-server.example/avatar/1001.png");
        assertEquals(List.of("failure"), calls);
    }

    @Test
    public void downloadThatFailsOrCannotBeWrittenClosesItsDialog() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Two cases: a host that cannot be reached, and a target inside a cache subdirectory that
        // this test never creates, so the file cannot be written.
        String[][] downloads = {{"https://unreachable.example/vim.apk", "vim.apk"}, {"https://api.fir.im/apps/download/vim.apk", "none/vim.apk"}};
        for (String[] download : downloads) {
            new HttpClient(activity).downloadFile(download[0], new File(activity.getCacheDir(), download[1]).getPath(), callback);
            // The dialog is read straight after downloadFile returns, so it is the one this call
            // opened, and the loop waits for it to close before the next download.
            Dialog dialog = ShadowDialog.getLatestDialog();
            Jobs.idleUntil(() -> !dialog.isShowing());
        }
    }
}
