package com.fenvitro.im.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvitro.im.BaseActivity;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.http.HttpClient;
import com.fenvitro.im.model.SelectableItem;
import com.fenvitro.im.set.AppVersion;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * 主界面：左侧广告抽屉，四个标签页（主页、客户、详单、我的）
 */
public class MainActivity extends BaseActivity {
    static boolean backPressedOnce = false;
    DrawerLayout drawerLayout;
    List<SelectableItem> adItems = new ArrayList<>();
    SideMenuAdapter drawerAdapter;
    int selectedAdIndex = 0;
    TextView titleText;
    ImageView titleTriangle;
    float triangleAngle = 0;
    RotateAnimation rotateAnimation;
    ViewPager viewPager;
    ConversationListFragment conversationFragment;
    ClientFragment clientFragment;
    DetailListFragment detailFragment;
    Mefragment meFragment;
    TextView tabConversation, tabClient, tabDetail, tabMe;
    ImageView tabConversationIcon, tabClientIcon, tabDetailIcon, tabMeIcon;
    Handler handler = new UpdateHandler(this);
    HttpClient httpClient;
    AppVersion versionInfo;
    AlertDialog.Builder updateDialogBuilder;

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
        adItems.addAll(AdConfig.getInstance().adList);
        drawerAdapter = new SideMenuAdapter(this, adItems);
        ListView adList = (ListView) findViewById(R.id.main_drawer_list);
        adList.setAdapter(drawerAdapter);
        adList.setOnItemClickListener(new AdItemClickListener(this));
        findViewById(R.id.main_title_menu).setOnClickListener(new DrawerToggleClickListener(this));
        findViewById(R.id.main_title_bind).setOnClickListener(new BindAdButtonListener(this));
        findViewById(R.id.main_drawer_bind).setOnClickListener(new BindAdClickListener(this));

        titleText = (TextView) findViewById(R.id.main_title_text);
        titleTriangle = (ImageView) findViewById(R.id.main_title_triangle);
        titleTriangle.setOnClickListener(new DetailArrowClickListener(this));

        conversationFragment = new ConversationListFragment();
        clientFragment = new ClientFragment();
        detailFragment = new DetailListFragment();
        meFragment = new Mefragment();
        List<Fragment> fragments = Arrays.asList(conversationFragment, clientFragment, detailFragment, meFragment);
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        tabConversation = (TextView) findViewById(R.id.main_tab_conversation_text);
        tabConversationIcon = (ImageView) findViewById(R.id.main_tab_conversation_icon);
        findViewById(R.id.main_tab_conversation).setOnClickListener(new ConversationTabClickListener(this));
        tabClient = (TextView) findViewById(R.id.main_tab_client_text);
        tabClientIcon = (ImageView) findViewById(R.id.main_tab_client_icon);
        findViewById(R.id.main_tab_client).setOnClickListener(new ClientTabClickListener(this));
        tabDetail = (TextView) findViewById(R.id.main_tab_detail_text);
        tabDetailIcon = (ImageView) findViewById(R.id.main_tab_detail_icon);
        findViewById(R.id.main_tab_detail).setOnClickListener(new DetailTabClickListener(this));
        tabMe = (TextView) findViewById(R.id.main_tab_me_text);
        tabMeIcon = (ImageView) findViewById(R.id.main_tab_me_icon);
        findViewById(R.id.main_tab_me).setOnClickListener(new MeTabClickListener(this));
        new PageChangeListener(this).onPageSelected(0);
    }

    /**
     * 所有标签恢复未选中的样式
     */
    void resetTabs() {
        tabConversationIcon.setImageResource(R.mipmap.fragment_conversationlist);
        tabClientIcon.setImageResource(R.mipmap.fragment_client);
        tabDetailIcon.setImageResource(R.mipmap.fragment_detaillist);
        tabMeIcon.setImageResource(R.mipmap.fragment_me);
        for (TextView tab : new TextView[]{tabConversation, tabClient, tabDetail, tabMe})
            tab.setTextColor(Color.parseColor("#808080"));
    }

    /**
     * 每个广告的新消息数：最后一条消息带有该广告ID的会话的未读数之和
     */
    void updateNum() {
        List<Conversation> conversations = RongIM.getInstance().getRongIMClient().getConversationList(Conversation.ConversationType.PRIVATE);
        for (SelectableItem item : adItems) {
            int num = 0;
            if (conversations != null) {
                for (Conversation conversation : conversations) {
                    MessageContent message = conversation.getLatestMessage();
                    String extra = message instanceof TextMessage ? ((TextMessage) message).getExtra()
                            : message instanceof ImageMessage ? ((ImageMessage) message).getExtra() : null;
                    if (item.getID().equals(extra))
                        num += conversation.getUnreadMessageCount();
                }
            }
            item.setNum(num);
        }
        drawerAdapter.notifyDataSetChanged();
    }

    /**
     * 请求广告列表
     */
    void loadAdList() {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("message_id", AdConfig.getInstance().userId);
        httpClient.HttpAsynPostRequest("https://app-server.example/message/ad_list.php", params, false, new AdListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        httpClient = new HttpClient(this);
        initViews();
        RongIM.setConnectionStatusListener(new ConnectionChangeListener(this));
        Request request = new Request.Builder().url("https://api.fir.im/apps/latest/YOUR_APP_ID?api_token=YOUR_API_TOKEN").build();
        new OkHttpClient().newCall(request).enqueue(new VersionCheckCallback(this));
        loadAdList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3)
            loadAdList();
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        new Timer().schedule(new ResetFlagTask(this), 2000);
    }
}
