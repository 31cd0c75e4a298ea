/*
 * Copies the selected client's WeChat id to the clipboard for ClientFragment and shows a success
 * toast. A value of "-" marks an id that was never entered; then a toast asks for another contact
 * method and nothing is copied.
 */
package com.fenvitro.im.main;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

/**
 * 点击复制微信(单个客户)
 */
class CopyWeixinClickListener implements View.OnClickListener {
    final ClientFragment fragment;

    CopyWeixinClickListener(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentClient.getMessage_user_info_weixin().equals("-")) {
            Toast.makeText(fragment.getContext(), "\u8fd9\u4e2a\u5ba2\u6237\u6ca1\u6709\u8f93\u5165\u5fae\u4fe1\u53f7\uff0c\u8bf7\u4f7f\u7528\u5176\u4ed6\u8054\u7cfb\u65b9\u5f0f\u5427~", Toast.LENGTH_SHORT).show();
        } else {
            // "text" is only the clip label; the pasted content is the WeChat id.
            ClipData clipData = ClipData.newPlainText("text", fragment.currentClient.getMessage_user_info_weixin());
            fragment.clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(fragment.getContext(), "\u5df2\u590d\u5236\u6210\u529f", Toast.LENGTH_SHORT).show();
        }
    }
}
