/*
 * Form screen that sends an account and a password to the bound_advertise endpoint. initViews sets
 * the title bar and creates the HttpClient, so it must run after setContentView.
 * BindADClickListener checks that both fields are non-empty before calling bindAD, and
 * BindADCallback handles the reply.
 */
package com.fenvitro.im;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.squareup.okhttp.FormEncodingBuilder;
import com.fenvitro.im.http.HttpClient;
import com.fenvitro.im.config.AdConfig;

public class BindADActivity extends BaseActivity {
    private HttpClient httpClient;
    private String titleText = "绑定广告";
    /**
     * Package-private so that BindADClickListener can read both fields.
     */
    EditText accountInput;
    EditText passwordInput;
    private Button submitButton;

    private void initViews() {
        initTitleBar(titleText);
        httpClient = new HttpClient(this);

        accountInput = (EditText) findViewById(R.id.activity_bindad_edittext1);
        passwordInput = (EditText) findViewById(R.id.activity_bindad_edittext2);
        submitButton = (Button) findViewById(R.id.activity_bindad_button);
        submitButton.setOnClickListener(new BindADClickListener(this));
    }

    public void bindAD() {
        // The form carries the two typed values plus the user id from AdConfig; passing true shows
        // the HttpClient progress dialog while the request runs.
        FormEncodingBuilder requestBody = new FormEncodingBuilder();
        requestBody.add("message_aid", accountInput.getText().toString());
        requestBody.add("message_aid_pwd", passwordInput.getText().toString());
        requestBody.add("message_id", AdConfig.getInstance().userId);
        httpClient.HttpAsynPostRequest("https://api.example/message/bound_advertise.php", requestBody, true, new BindADCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindad);
        initViews();
    }
}
