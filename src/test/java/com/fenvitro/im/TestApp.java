package com.fenvitro.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Process;

import java.util.Collections;

/**
 * Robolectric runs this in place of App (Test + the manifest's name). Like a device, it tells the
 * host the app's own process before App.onCreate asks for it.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(getPackageName(), Process.myPid(), null)));
        super.onCreate();
    }
}
