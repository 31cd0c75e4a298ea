/*
 * Handles the contact icon for the client selected in ClientFragment: a phone of "-" means none
 * was entered and shows a toast asking for another contact method; any other value calls the
 * fragment's saveContact.
 */
package com.fenvitro.im.main;

import android.view.View;
import android.widget.Toast;

/**
 * 通讯录图标
 */
class ContactClickListener implements View.OnClickListener {
    final ClientFragment fragment;

    ContactClickListener(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentClient.getMessage_user_info_phone().equals("-")) {
            Toast.makeText(fragment.getContext(), "\u8fd9\u4e2a\u5ba2\u6237\u6ca1\u6709\u8f93\u5165\u624b\u673a\u53f7\uff0c\u8bf7\u4f7f\u7528\u5176\u4ed6\u8054\u7cfb\u65b9\u5f0f\u5427~", Toast.LENGTH_SHORT).show();
        } else {
            fragment.saveContact();
        }
    }
}
