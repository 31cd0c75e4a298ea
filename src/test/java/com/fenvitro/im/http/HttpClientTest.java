package com.fenvitro.im.http;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.Jobs;
import com.fenvitro.im.login.StartActivity;
import com.squareup.okhttp.FormEncodingBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final List<String> calls = new ArrayList<>();

    private void post(String url) {
        HttpClient client = new HttpClient(Robolectric.buildActivity(StartActivity.class).setup().get());
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("message_phone", "13800000001");
        form.add("message_pwd", "not-the-password");
        client.HttpAsynPostRequest(url, form, true, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                calls.add("success");
            }

            @Override
            public void onFailure() {
                calls.add("failure");
            }
        });
        Jobs.idleUntil(() -> !calls.isEmpty() && ShadowToast.shownToastCount() > 0);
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
}
