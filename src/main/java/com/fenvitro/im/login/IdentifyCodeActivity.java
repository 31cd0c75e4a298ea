/*
 * Screen for phone verification, titled from the "title" extra. GetCodeClickListener calls
 * getIdentifyCode to ask the server for an SMS code. NextClickListener calls codeVerify once both
 * fields are filled, and CodeVerifyCallback then opens InputPasswordActivity. The package-private
 * fields are shared with those helper classes, which read and change them directly.
 */
package com.fenvitro.im.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitro.im.R;
import com.fenvitro.im.http.HttpClient;

import java.util.Timer;

public class IdentifyCodeActivity extends Activity {
    EditText phoneInput,codeInput;
    Button getCodeButton;
    String title;
    /**
     * Made on each valid Get-code click and cancelled by CountdownRunnable when the count reaches
     * zero.
     */
    Timer countdownTimer;
    /**
     * Seconds left in the countdown; CountdownRunnable lowers it by one each tick and sets it back
     * to 60 at zero.
     */
    int countdownSeconds = 60;
    private Button backButton;
    private TextView nextTextView;
    private TextView backTextView;
    private HttpClient httpHelper;
    private TextView titleView;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_identifycode_title);
        // Without extras, title stays null and the title view keeps its layout text; that null
        // title is then passed on to the password screen.
        if (getIntent().getExtras()!=null) {
            title = getIntent().getExtras().getString("title");
            titleView.setText(title);
        }
        phoneInput = (EditText) findViewById(R.id.activity_identifycode_textview1);
        codeInput = (EditText) findViewById(R.id.activity_identifycode_textview2);
        getCodeButton = (Button) findViewById(R.id.activity_identifycode_getcode);
        getCodeButton.setOnClickListener(new GetCodeClickListener(IdentifyCodeActivity.this));
        nextTextView = (TextView) findViewById(R.id.activity_identifycode_next);
        nextTextView.setOnClickListener(new NextClickListener(IdentifyCodeActivity.this));

        backButton = (Button) findViewById(R.id.activity_identifycode_back1);
        backTextView = (TextView) findViewById(R.id.activity_identifycode_back2);
        // The back text and the back button both just finish this screen.
        backTextView.setOnClickListener(new IdentifyCodeBackListener(IdentifyCodeActivity.this));
        backButton.setOnClickListener(new IdentifyCodeCloseListener(IdentifyCodeActivity.this));

        // Both requests below use this client, so initViews must run before either is sent.
        httpHelper = new HttpClient(this);
    }

    public void codeVerify() {
        com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
        params.add("message_phone", phoneInput.getText().toString());
        params.add("message_code", codeInput.getText().toString());
        // Phone and code are read from the fields at the moment of sending.
        httpHelper.HttpAsynPostRequest("https://app-server.example/message/codeVerify.php", params, true, new CodeVerifyCallback(IdentifyCodeActivity.this));
    }

    public void getIdentifyCode() {
        com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
        params.add("message_phone", phoneInput.getText().toString());
        httpHelper.HttpAsynPostRequest("https://app-server.example/message/sendSMS.php", params, true, new CodeSendCallback(IdentifyCodeActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identifycode);
        initViews();
    }
}
