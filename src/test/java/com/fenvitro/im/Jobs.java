package com.fenvitro.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenvitro.im.login.LoginActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers the job tests share: waiting for the stand-ins' replies, the SMS console, a login. */
public final class Jobs {
    private Jobs() {
    }

    /** Runs the main looper until the condition holds, as the app's replies arrive from other threads. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity an intent names, as the system would on startActivity. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A pull on the list: the refresh listener the app registered is told, as the gesture does. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Lays the list out on a screen of the given height and returns its row at position. */
    public static View row(RecyclerView list, int height, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list.getChildAt(position);
    }

    /** The code the SMS gateway stand-in last printed for the phone. */
    public static String smsCode(String phone) throws Exception {
        String prefix = "SMS to " + phone + ": ";
        String[] code = new String[1];
        idleUntil(() -> {
            try {
                List<String> lines = Files.readAllLines(Path.of("target/standin/server.log"), StandardCharsets.UTF_8);
                for (String line : lines)
                    if (line.startsWith(prefix))
                        code[0] = line.substring(prefix.length());
                return code[0] != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return code[0];
    }

    public static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        assertNotNull(field);
        field.setText(text);
    }

    /** Logs in on LoginActivity as a user does and returns the MainActivity it opens. */
    public static <T extends Activity> T login(String phone, String password, Class<T> main) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_editText1, phone);
        type(login, R.id.activity_login_editText2, password);
        login.findViewById(R.id.activity_login_button).performClick();
        return open(nextStarted(login), main);
    }
}
