/*
 * Next button on the code screen: it calls codeVerify only when both fields are non-empty;
 * otherwise it shows a toast.
 */
package com.fenvitro.im.login;

import android.view.View;
import android.widget.Toast;

class NextClickListener implements View.OnClickListener {
    final IdentifyCodeActivity activity;

    NextClickListener(IdentifyCodeActivity identifyCodeActivity) {
        activity = identifyCodeActivity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the Get-code check, this one neither trims nor length-checks the phone, so a
        // single space passes.
        if (activity.phoneInput.getText().toString().length()<=0||activity.codeInput.getText().toString().length()<=0){
            Toast.makeText(activity,"请将信息填写完整",Toast.LENGTH_LONG).show();
        }else {
            activity.codeVerify();
        }
    }
}
