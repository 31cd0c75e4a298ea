/*
 * Password screen opened after a verified code. It takes the title, phone and code from the
 * extras, and has the password typed twice. Once PasswordNextClickListener accepts both entries,
 * register posts phone, password and code to the register endpoint, and InputPasswordLoginCallback
 * handles the reply. connectRongIM opens the chat connection with a token, but only from the app's
 * default process.
 */
package com.fenvitro.im.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitro.im.App;
import com.fenvitro.im.R;
import com.fenvitro.im.http.HttpClient;

import io.rong.imkit.RongIM;

public class InputPasswordActivity extends Activity {
    EditText passwordInput, confirmInput;
    private TextView titleView, nextTextView, backTextView;
    private Button backButton;
    private String titleText,phone,code;
    private HttpClient httpHelper;
    private final String TAG = "InputPasswordActivity";

    private void initViews() {
        httpHelper = new HttpClient(this);
        titleView = (TextView) findViewById(R.id.activity_inputpassword_title);
        // Without extras, phone and code stay null, so this screen must be started with them, as
        // CodeVerifyCallback does.
        if (getIntent().getExtras()!=null) {
            titleText = getIntent().getExtras().getString("title");
            phone = getIntent().getExtras().getString("phone");
            code = getIntent().getExtras().getString("code");
            titleView.setText(titleText);
        }
        passwordInput = (EditText) findViewById(R.id.activity_inputpassword_textview1);
        confirmInput = (EditText) findViewById(R.id.activity_inputpassword_textview2);
        nextTextView = (TextView) findViewById(R.id.activity_inputpassword_next);
        nextTextView.setOnClickListener(new PasswordNextClickListener(InputPasswordActivity.this));
        backButton = (Button) findViewById(R.id.activity_inputpassword_back1);
        backTextView = (TextView) findViewById(R.id.activity_inputpassword_back2);
        backTextView.setOnClickListener(new InputPasswordBackClickListener(InputPasswordActivity.this));
        backButton.setOnClickListener(new InputPasswordCloseClickListener(InputPasswordActivity.this));
    }

    final void connectRongIM(String token) {
        // Connects only when App.getCurProcessName equals the package name, which is the name of
        // the app's default process; in any other process the call does nothing.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
            Log.d(TAG, "connect");
            RongIM.connect(token, new InputPasswordConnectCallback(InputPasswordActivity.this));
        }
    }

    final void register() {
        com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
        params.add("message_phone", phone);
        // The password is read when the request is sent; phone and code are the values captured
        // from the extras in initViews.
        params.add("message_pwd", passwordInput.getText().toString());
        params.add("message_code", code);
        httpHelper.HttpAsynPostRequest("https://app-server.example/message/register.php", params, true, new InputPasswordLoginCallback(InputPasswordActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputpassword);
        initViews();
    }
}
