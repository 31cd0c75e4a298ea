/*
 * Sets up process-wide state when the application starts. It publishes static handles that other
 * classes read: the application context, a private preferences file, an SQLite helper, a
 * UserDbWriter and an empty activity list, which closeActivity walks to finish each entry. It also
 * creates a VIM folder under external storage. RongIM is initialised only when the current process
 * name equals the package name or io.rong.push, and the private-conversation input extensions are
 * then set to an image and a camera provider. These statics hold values only after onCreate has
 * run.
 */
package com.fenvitro.im;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.fenvitro.im.database.UserDbWriter;
import com.fenvitro.im.database.VimDatabaseHelper;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    private final String TAG = "App";
    /**
     * Activities that closeActivity will finish; null until onCreate assigns an empty list, and
     * nothing in this class adds to it.
     */
    public static List<Activity> activities;
    public static Context appContext;
    /**
     * Computed once at class load from the external storage root; for example /storage/emulated/0
     * gives /storage/emulated/0/VIM.
     */
    public static String storageDir = Environment.getExternalStorageDirectory() + File.separator + "VIM";
    public static SharedPreferences preferences;
    public static SQLiteOpenHelper dbHelper;
    public static UserDbWriter userDatabase;

    private final String PREF_NAME = "loginInfos";

    /**
     * Iterates activities directly, so onCreate must have assigned the list before this is called.
     */
    public static void closeActivity() {
        for (Activity activity : App.activities)
            activity.finish();
    }

    /**
     * Finds the calling process by comparing this pid with each running-process entry, returning
     * that entry's name, or null when none matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list= activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : list)
            if (appProcess.pid == pid)
                return appProcess.processName;
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        activities = new ArrayList<>();
        // mkdir creates only the last path element, so the storage root must already exist.
        File directory = new File(storageDir);
        if (!directory.exists())
            directory.mkdir();

        preferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        dbHelper = new VimDatabaseHelper(this);
        userDatabase = new UserDbWriter();


        // 只在主进程和 io.rong.push 进程中初始化融云
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) ||
                "io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);

            InputProvider.ExtendProvider[] providers = {
                    new ImageInputProvider(RongContext.getInstance()),//图片
                    new CameraInputProvider(RongContext.getInstance())//相机
            };
            RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE,providers);
        }
    }
}
