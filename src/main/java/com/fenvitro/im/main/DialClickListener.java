/*
 * Opens the dialer with the selected client's phone number filled in; ACTION_DIAL only shows the
 * number and needs no call permission. A phone of "-" means none was entered, and then only a
 * toast is shown.
 */
package com.fenvitro.im.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * 电话图标点击监听
 */
class DialClickListener implements View.OnClickListener {
    final ClientFragment fragment;

    DialClickListener(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentClient.getMessage_user_info_phone().equals("-")) {
            Toast.makeText(fragment.getContext(), "\u8fd9\u4e2a\u5ba2\u6237\u6ca1\u6709\u8f93\u5165\u624b\u673a\u53f7\uff0c\u8bf7\u4f7f\u7528\u5176\u4ed6\u8054\u7cfb\u65b9\u5f0f\u5427~", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.currentClient.getMessage_user_info_phone()));
            fragment.startActivity(intent);
        }
    }
}
