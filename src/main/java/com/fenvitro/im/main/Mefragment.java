package com.fenvitro.im.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.http.HttpClient;
import com.fenvitro.im.image.CircleCropTransformation;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * 我的：头像、昵称和设置入口
 */
public class Mefragment extends Fragment {
    ImageView avatarView;
    private TextView name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        avatarView = (ImageView) rootView.findViewById(R.id.fragment_me_avatar);
        avatarView.setOnClickListener(new AvatarClickListener(this));
        name = (TextView) rootView.findViewById(R.id.fragment_me_name);
        rootView.findViewById(R.id.fragment_me_settings).setOnClickListener(new SettingsClickListener(this));
        updateUserInfo();
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("message_id", AdConfig.getInstance().userId);
        new HttpClient(getContext()).HttpAsynPostRequest("https://app-server.example/message/user_info.php", params, false, new UserInfoCallback(this));
        return rootView;
    }

    void updateUserInfo() {
        name.setText(AdConfig.getInstance().userName);
        if (AdConfig.getInstance().userIcon != null && !AdConfig.getInstance().userIcon.isEmpty())
            Glide.with(this).load(AdConfig.getInstance().userIcon).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCropTransformation(getContext())).into(avatarView);
    }
}
