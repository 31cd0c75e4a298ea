/*
 * Password login screen. LoginSubmitClickListener calls login, which posts the phone and password,
 * and LoginSuccessCallback handles the reply. connectRongIM opens the chat connection with a
 * token, from the app's default process only. The root layout, the password field's focus, the
 * back controls and the forgot-password text each have their own helper class, and those helpers
 * use the package-private view fields.
 */
package com.fenvitro.im.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.genius.views.Clear_EditText;
import com.fenvitro.im.App;
import com.fenvitro.im.R;
import com.fenvitro.im.http.HttpClient;

import io.rong.imkit.RongIM;

public class LoginActivity extends Activity {
    ImageView logoView;
    Clear_EditText phoneInput;
    EditText passwordInput;
    Button loginButton;
    private TextView forgotPasswordText;
    private LinearLayout rootLayout;
    private TextView backTextView;
    private Button backButton;
    private final String TAG = "LoginActivity";

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.activity_login_linaer);
        rootLayout.setOnClickListener(new LoginLayoutClickListener(LoginActivity.this));
        logoView = (ImageView) findViewById(R.id.activity_login_imageView);
        phoneInput = (Clear_EditText) findViewById(R.id.activity_login_editText1);
        passwordInput = (EditText) findViewById(R.id.activity_login_editText2);
        // This focus listener is attached to the password field.
        passwordInput.setOnFocusChangeListener(new LoginPhoneFocusListener(LoginActivity.this));
        loginButton = (Button) findViewById(R.id.activity_login_button);
        loginButton.setOnClickListener(new LoginSubmitClickListener(LoginActivity.this));
        forgotPasswordText = (TextView) findViewById(R.id.activity_login_textView);
        // This must follow setOnClickListener, which makes a view clickable again, or the button
        // would start enabled.
        loginButton.setClickable(false);
        phoneInput.addTextChangedListener(new LoginPhoneTextWatcher(LoginActivity.this));
        backButton = (Button) findViewById(R.id.activity_login_back1);
        backTextView = (TextView) findViewById(R.id.activity_login_back2);
        // Here the back text gets the close listener and the back button gets the back listener,
        // the reverse of the pairing on the code screen.
        backTextView.setOnClickListener(new LoginCloseClickListener(LoginActivity.this));
        backButton.setOnClickListener(new LoginBackClickListener(LoginActivity.this));
        forgotPasswordText.setOnClickListener(new LoginIdentifyCodeClickListener(LoginActivity.this));
    }

    final void connectRongIM(String token) {
        // Same process check as InputPasswordActivity: the connect only happens in the process
        // named after the package.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
            Log.d(TAG, "connect");
            RongIM.connect(token, new LoginConnectCallback(LoginActivity.this));
        }
    }

    public void login() {
        // A new HttpClient is made for each login, whereas the other screens keep one from
        // initViews.
        HttpClient httpClient = new HttpClient(LoginActivity.this);
        com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
        params.add("message_phone", phoneInput.getText().toString());
        params.add("message_pwd", passwordInput.getText().toString());
        httpClient.HttpAsynPostRequest("https://app-server.example/message/login_do.php", params, true, new LoginSuccessCallback(LoginActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }
}
