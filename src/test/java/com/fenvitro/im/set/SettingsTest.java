/*
 * Robolectric tests for the Me tab and SetActivity, all reached through settingsOf, which logs in,
 * checks the avatar picture screen on the way and then opens settings. The tests check the name
 * shown from the server, that the sound switch is stored in App.preferences, and that a nickname
 * change and a new avatar reach the server. A nickname change or an avatar upload is checked by
 * logging in again and reading AdConfig, so a value kept only on the device would fail. The
 * remaining tests cover logout and downloading an update.
 */
package com.fenvitro.im.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.fenvitro.im.App;
import com.fenvitro.im.BigPicActivity;
import com.fenvitro.im.Jobs;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.login.StartActivity;
import com.fenvitro.im.main.MainActivity;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Logs in, waits for the profile and checks that tapping the avatar opens BigPicActivity with
     * the current userIcon URL and that a tap on the picture closes it, then opens and returns
     * SetActivity.
     */
    private static SetActivity settingsOf(String phone, String password) {
        MainActivity main = Jobs.login(phone, password, MainActivity.class);
        TextView name = main.findViewById(R.id.fragment_me_name);
        // The name is empty until the profile arrives from the server, and userIcon is only
        // meaningful after that.
        Jobs.idleUntil(() -> name.getText().length() > 0);
        main.findViewById(R.id.fragment_me_avatar).performClick();
        Intent bigPic = shadowOf(main).getNextStartedActivity();
        assertEquals(AdConfig.getInstance().userIcon, bigPic.getStringExtra("imageUrl"));
        BigPicActivity picture = Jobs.open(bigPic, BigPicActivity.class);
        ((android.view.ViewGroup) picture.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(picture.isFinishing());
        main.findViewById(R.id.fragment_me_settings).performClick();
        return Jobs.open(shadowOf(main).getNextStartedActivity(), SetActivity.class);
    }

    @Test
    public void meTabShowsServerNameAndOpensPictureAndSettings() {
        SetActivity settings = settingsOf("13800000001", "123456");
        // The name in settings comes from the server's profile for this account.
        assertEquals("金牌广告主", ((TextView) settings.findViewById(R.id.activity_set_textivew_name)).getText().toString());
    }

    @Test
    public void switchesAreSavedAndNicknameChangesOnServer() {
        SetActivity settings = settingsOf("13800000002", "654321");
        SwitchCompat sound = settings.findViewById(R.id.activity_set_sound);
        for (int i = 0; i < 2; i++) {
            sound.performClick();
            // The default given to getBoolean is the opposite of the switch's state, so the check
            // fails unless the click wrote isSound; two clicks cover both on and off.
            assertEquals(sound.isChecked(), App.preferences.getBoolean("isSound", !sound.isChecked()));
        }

        settings.findViewById(R.id.activity_set_rela2).performClick();
        InputNickNameActivity nickname = Jobs.open(shadowOf(settings).getNextStartedActivity(), InputNickNameActivity.class);
        Jobs.type(nickname, R.id.activity_inputnickname_editText, "小王");
        // Leaving through the title's back button sets the nickname screen's result.
        nickname.findViewById(R.id.common_title_back).performClick();
        // The nickname screen's result is passed to settings by hand; the new intent names the
        // same activity that settings started, so it is taken as the answer to that request.
        shadowOf(settings).receiveResult(new Intent(settings, InputNickNameActivity.class), shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        Jobs.idleUntil(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh login reloads the profile, so userName shows what the server stored.
        Jobs.login("13800000002", "654321", MainActivity.class);
        assertEquals("小王", AdConfig.getInstance().userName);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromCameraIsUploaded() throws Exception {
        // MediaScanner is registered under the media authority so that the camera path's call to
        // that provider gets an answer.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        SetActivity settings = settingsOf("13800000001", "123456");
        // The popup's view is taken before it is shown; the same view is clicked twice below.
        View takePhoto = settings.popupWindow.getContentView().findViewById(R.id.view_pop_activity_set_textView2);
        settings.findViewById(R.id.activity_set_rela1).performClick();
        takePhoto.performClick();
        ShadowDialog.reset();
        // Cancelling the camera must not start an upload, so no dialog may appear after the reset.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
        settings.findViewById(R.id.activity_set_rela1).performClick();
        assertTrue(settings.popupWindow.isShowing());
        takePhoto.performClick();
        Intent camera = shadowOf(settings).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera by writing a 40×30 JPEG to the output path; native graphics
        // mode makes the compress produce real image bytes.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Result code -1 is RESULT_OK, which starts the upload under a progress dialog.
        shadowOf(settings).receiveResult(camera, -1, null);
        Dialog uploading = ShadowDialog.getLatestDialog();
        Jobs.idleUntil(() -> !uploading.isShowing());
        Jobs.login("13800000001", "123456", MainActivity.class);
        // The message shows the actual URL on failure; the new icon must hold user id 1001 and a
        // number.
        assertTrue(AdConfig.getInstance().userIcon, AdConfig.getInstance().userIcon.matches("http://app-server.example/images/1001-\\d+.jpg"));
    }

    @Test
    public void logoutReturnsToStartAndDisconnects() {
        SetActivity settings = settingsOf("13800000001", "123456");
        settings.findViewById(R.id.activity_set_sign_out).performClick();
        // Logging out marks the next start as a first login and leaves the IM client with no
        // current user.
        assertTrue(App.preferences.getBoolean("isFirstLogin", false));
        assertNull(RongIM.getInstance().getRongIMClient().getCurrentUserId());
        assertEquals(StartActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateRowOffersNewVersionAndInstallsDownloadedApk() throws Exception {
        SetActivity settings = settingsOf("13800000001", "123456");
        ShadowDialog.reset();
        settings.findViewById(R.id.activity_set_update).performClick();
        // The update row checks the version and shows its dialog only once the answer arrives.
        Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // As on the main screen, the negative button downloads and installs.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent install = Jobs.nextStarted(settings);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file must hold exactly the bytes that were downloaded.
        assertEquals("APK 1.1", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }
}
