/*
 * Screen with a single text field whose content returns to SetActivity as the nickname extra
 * whenever finish is called.
 */
package com.fenvitro.im.set;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.fenvitro.im.R;

public class InputNickNameActivity extends com.fenvitro.im.BaseActivity {
	private final String title = "输入昵称";
	private final int resultCode = 2;

    private EditText nicknameEditText;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inputnickname);
		initViews();
	}
	
	
	private void initViews() {
		
		initTitleBar(title);
		
		nicknameEditText = (EditText) findViewById(R.id.activity_inputnickname_editText);
		
	}
	
	/**
	 * Every call to finish returns result code 2 along with the field text; SetActivity matches on
	 * its request code and ignores an empty string.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();

		intent.putExtra("nickname", nicknameEditText.getText().toString());
		
		setResult(resultCode, intent);
		
		super.finish();
	}
}
