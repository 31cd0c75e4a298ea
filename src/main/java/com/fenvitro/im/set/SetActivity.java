/*
 * Settings screen: it shows the user's avatar and name, lets the user replace the avatar from the
 * camera or the gallery, change the nickname, toggle four options stored in AppSettings, log out
 * and check for an app update. Small listener classes in this package hold the activity and reach
 * into its package-visible fields popupWindow, networkClient, handler, versionInfo and
 * REQUEST_NICKNAME. Results from the camera, gallery and nickname screens all return through
 * onActivityResult, which updates the views and sends the avatar upload or nickname save through
 * networkClient.
 */
package com.fenvitro.im.set;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.genius.image.BitmapUtils;
import com.genius.image.LogUtils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.fenvitro.im.App;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.config.AppSettings;
import com.fenvitro.im.http.HttpClient;

import java.io.File;

public class SetActivity extends com.fenvitro.im.BaseActivity {

    private SwitchCompat newMessageSwitch;
    private SwitchCompat notificationSwitch;
    private SwitchCompat soundSwitch;
    private SwitchCompat vibrateSwitch;
    private RelativeLayout nicknameLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout profileLayout;
    private TextView nameView;
	private TextView signOutView;
	/**
	 * UpdateHandler sets this when a version reply arrives, and ApkDownloadListener reads its
	 * download URL from it; it stays null until a check completes.
	 */
	AppVersion versionInfo;
    /**
     * Shared with ShowPopupListener and DismissPopupListener; it is created in initPopup before
     * any of those listeners exists.
     */
    PopupWindow popupWindow;
    private View popupView;
    private ImageView avatarView;
    HttpClient networkClient;
    /**
     * Created in the field initializer, so it binds to the looper of the thread that constructs
     * the activity; UpdateResponseCallback sends parsed versions here from OkHttp's thread.
     */
    Handler handler = new UpdateHandler(this);
    android.support.v7.app.AlertDialog.Builder updateDialogBuilder;

    /**
     * The request codes tell the three child screens apart in onActivityResult; REQUEST_NICKNAME
     * is package-visible because NicknameClickListener uses it.
     */
    private final int REQUEST_PICK = 0;
    
    private final int REQUEST_CAMERA = 1;
    
    final int REQUEST_NICKNAME = 2;

    private String title = "设置";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        initViews();
    }

    /**
     * avatarView and nameView must be looked up before updateUserInfo runs, because it writes into
     * both.
     */
    private void initViews() {
        initTitleBar(title);
        initPopup();

        networkClient = new HttpClient(this);
        avatarView = (ImageView) findViewById(R.id.activity_set_imageview_icon);
        
        profileLayout = (RelativeLayout) findViewById(R.id.activity_set_rela1);
        profileLayout.setOnClickListener(new ShowPopupListener(this));
        
        nicknameLayout = (RelativeLayout) findViewById(R.id.activity_set_rela2);
        nicknameLayout.setOnClickListener(new NicknameClickListener(this));
        
        nameView = (TextView) findViewById(R.id.activity_set_textivew_name);
        
        signOutView = (TextView) findViewById(R.id.activity_set_sign_out);
        signOutView.setOnClickListener(new LogoutClickListener(this));
        
        updateUserInfo();
        
        // Each switch gets its stored value before its listener is attached, so setChecked here
        // fires no callback and rewrites no preference.
        newMessageSwitch = (SwitchCompat) findViewById(R.id.activity_set_newmessage);
        newMessageSwitch.setChecked(AppSettings.getInstance().newMessageEnabled);
        newMessageSwitch.setOnCheckedChangeListener(new NewMessageSwitchListener(this));

        notificationSwitch = (SwitchCompat) findViewById(R.id.activity_set_notification);
        notificationSwitch.setChecked(AppSettings.getInstance().showContentEnabled);
        notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));

        soundSwitch = (SwitchCompat) findViewById(R.id.activity_set_sound);
        soundSwitch.setChecked(AppSettings.getInstance().soundEnabled);
        soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener(this));

        vibrateSwitch = (SwitchCompat) findViewById(R.id.activity_set_vibrate);
        vibrateSwitch.setChecked(AppSettings.getInstance().vibrateEnabled);
        vibrateSwitch.setOnCheckedChangeListener(new VibrateSwitchListener(this));

        App.activities.add(this);
        
        updateLayout = (RelativeLayout) findViewById(R.id.activity_set_update);
        updateLayout.setOnClickListener(new UpdateClickListener(this));
    }

    private void initPopup() {
        popupView = getLayoutInflater().inflate(R.layout.view_pop_activity_set, null);

        popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);

        TextView takePhotoTextView = (TextView) popupView.findViewById(R.id.view_pop_activity_set_textView2);
        TextView pickPhotoTextView = (TextView) popupView.findViewById(R.id.view_pop_activity_set_textView3);
        TextView cancelTextView = (TextView) popupView.findViewById(R.id.view_pop_activity_set_textView4);

        takePhotoTextView.setOnClickListener(new CameraClickListener(this));
        pickPhotoTextView.setOnClickListener(new GalleryClickListener(this));
        cancelTextView.setOnClickListener(new DismissPopupListener(this));
    }

    protected void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    protected void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this fixed temp.jpg rather than returning it in the
        // result, which is why onActivityResult reads the same path back.
        File file = new File(App.storageDir, "temp.jpg");
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The popup is what launched the pick or the capture, so it is closed whatever result
        // comes back.
        if (popupWindow.isShowing()) popupWindow.dismiss();
        File file = null;
        // file stays null unless an image branch sets it, and only a non-null file is uploaded at
        // the end.
        if (requestCode == REQUEST_PICK) {
            // A picked image is identified by the returned data Uri, which
            // BitmapUtils.getRealFilePath resolves to a file path.
            if (data != null) {
                Uri uri = data.getData();
                System.out.println("uri.getPath()-" + uri.getPath());
                file = new File(BitmapUtils.getRealFilePath(this, uri));
                
                if(file.exists()){
        			LogUtils.d("file.getPath()=" + file.getPath());

                    Glide.with(this).load(file).into(avatarView);
        		}
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 创建一个File对象用于存储拍到的照片
            file = new File(App.storageDir, "temp.jpg");
            // A successful capture is known only from RESULT_OK, because the image arrives through
            // the EXTRA_OUTPUT file rather than the returned Intent.
            Glide.with(this).load(file).into(avatarView);
        } else if (requestCode == REQUEST_NICKNAME) {
        	
        	// InputNickNameActivity puts a nickname extra on every finish, so this branch reads it
        	// without checking resultCode.
        	Bundle extras = data.getExtras();
        	
        	String nickname = extras.getString("nickname");
        	
        	// An empty nickname leaves both the label and the server untouched.
        	if (nickname.length() > 0) {
        		nameView.setText(nickname);
        		
        		// 保存昵称
            	FormEncodingBuilder requestBody = new FormEncodingBuilder();
            	// The form pairs the user id from AdConfig, sent as message_id, with the new
            	// nickname; NicknameSaveCallback shows a toast on success.
            	requestBody.add("message_id", AdConfig.getInstance().userId);
            	requestBody.add("nickname", nickname);
            	networkClient.HttpAsynPostRequest("https://chat-server.example/message/wsdNickname.php", requestBody, true, new NicknameSaveCallback(this));
        	}
        	
        }
        
        if (file != null) {
            // The gallery and camera branches both end here, sending the chosen file to the image
            // upload endpoint; UploadCallback receives the outcome.
            networkClient.uploadFile(file, "https://chat-server.example/message/imageupload.php", new UploadCallback(this));
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup and leaves the screen only when no popup is showing.
        if (popupWindow.isShowing())  popupWindow.dismiss();
        else                          super.onBackPressed();
    }

    /**
     * Refreshes the avatar and name from AdConfig; null or empty values are skipped, so the views
     * keep their current contents.
     */
    public void updateUserInfo() {
		if (AdConfig.getInstance().userIcon != null && !AdConfig.getInstance().userIcon.equals("")) {
    		Glide.with(this).load(AdConfig.getInstance().userIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarView);
		}
		
		if (AdConfig.getInstance().userName != null && !AdConfig.getInstance().userName.equals("")) {
			nameView.setText(AdConfig.getInstance().userName);
		}
	}

}
