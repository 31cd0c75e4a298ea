/*
 * Shows the clients recorded for the selected ad and offers actions on one of them through a
 * full-screen popup. onCreate builds the layout, pull-to-refresh, list, adapter, popup, clipboard
 * and HTTP client. It then fills the list first from a JSON cache in preferences keyed by the ad
 * id, and then by a POST for that ad. userId carries the first cached client's id into that
 * request. currentClient is the entry saveContact works on, and onCreateView returns the same
 * prebuilt view each time.
 */
package com.fenvitro.im.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.fenvitro.im.App;
import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class ClientFragment extends Fragment {
    private View rootView;
    ClipboardManager clipboardManager;
    ClientAdapter adapter;
    List<MessageUserInfo> clientList;
    MessageUserInfo currentClient;
    private HttpClient httpClient;
    TextView noticeView;
    public PopupWindow popupWindow;
    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Sent as message_userid by getUserMessage. It holds the first cached client's id, or "" when
     * none was loaded.
     */
    String userId;
    Handler handler = new ClientFragmentHandler(this);

    public ClientFragment() {
        this.userId = "";
    }

    private void initViews() {
        this.noticeView = (TextView) this.rootView.findViewById(R.id.fragment_client_notice);
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.fragment_client_swipelayout);
        this.refreshLayout.setOnRefreshListener(new ClientRefreshListener(this));
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.fragment_client_recyclerview);
        // This list is handed to ClientAdapter once. Later loads clear it and add to it, and never
        // reassign it.
        this.clientList = new ArrayList<>();
        this.adapter = new ClientAdapter(this.clientList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter.setmOnClickListener(new PopupItemClickListener(this));
        this.recyclerView.setAdapter(this.adapter);
        initPopupWindow();
        this.clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        this.httpClient = new HttpClient(getContext());
        // Order matters: the cache load sets userId, which getUserMessage then sends, and
        // httpClient must exist before the request.
        getUserMessageFromLocal();
        getUserMessage();
    }

    private void initPopupWindow() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.view_pop_fragment_client, null);
        // The popup covers the whole window. The background layout dismisses it on tap.
        this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setOutsideTouchable(true);
        TextView dialText = (TextView) popupView.findViewById(R.id.view_pop_fragment_client_textView2);
        TextView contactText = (TextView) popupView.findViewById(R.id.view_pop_fragment_client_textView3);
        TextView weixinText = (TextView) popupView.findViewById(R.id.view_pop_fragment_client_textView4);
        TextView closeText = (TextView) popupView.findViewById(R.id.view_pop_fragment_client_textView5);
        popupView.findViewById(R.id.view_pop_fragment_client_linear).setOnClickListener(new PopupDismissListener(this));
        closeText.setOnClickListener(new PopupCloseListener(this));
        dialText.setOnClickListener(new DialClickListener(this));
        contactText.setOnClickListener(new ContactClickListener(this));
        weixinText.setOnClickListener(new CopyWeixinClickListener(this));
    }

    /**
     * Opens the system insert-contact screen prefilled from currentClient, with the name under
     * "name" and the phone under "secondary_phone". currentClient must be set first, or the
     * getters throw NullPointerException.
     */
    final void saveContact() {
        Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        intent.setType("vnd.android.cursor.dir/person");
        intent.putExtra("name", this.currentClient.getMessage_user_info_name());
        intent.putExtra("secondary_phone", this.currentClient.getMessage_user_info_phone());
        startActivity(intent);
    }

    public void getUserMessage() {
        // Without a selected ad no request is made: the refresh spinner stops and a short "no ad
        // selected" toast appears. Example: ad id "12" with cached first client "7" posts
        // message_aid=12 and message_userid=7.
        if (AdConfig.getInstance().adId != null) {
            com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
            params.add("message_aid", AdConfig.getInstance().adId);
            params.add("message_userid", this.userId);
            this.httpClient.HttpAsynPostRequest("https://im-server.example/message/user_info_log.php", params, true, new ClientDataCallback(this));
            return;
        }
        this.refreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), "您未选中广告", Toast.LENGTH_SHORT).show();
    }

    public void getUserMessageFromLocal() {
        // With no ad selected, the list, userId and notice are left untouched.
        if (AdConfig.getInstance().adId != null) {
            // The cache is a JSON array of MessageUserInfo saved under the ad id itself as its
            // key. A missing key reads as empty.
            String cached = App.preferences.getString(AdConfig.getInstance().adId, "");
            // The list and userId are cleared whenever an ad is selected, even when nothing is
            // cached for it.
            this.clientList.clear();
            this.adapter.notifyDataSetChanged();
            this.userId = "";
            if (!cached.isEmpty()) {
                List<MessageUserInfo> cachedClients = JSONArray.parseArray(cached, MessageUserInfo.class);
                for (int i = 0; i < cachedClients.size(); i++) {
                    MessageUserInfo messageUserInfo = cachedClients.get(i);
                    // Each cached entry is marked fromLocal before it joins the list.
                    messageUserInfo.setFromLocal(true);
                    this.clientList.add(messageUserInfo);
                }
                // A cached "[]" yields an empty list, so userId stays "" and the notice keeps its
                // current visibility.
                if (!this.clientList.isEmpty()) {
                    this.userId = this.clientList.get(0).getMessage_user_info_id();
                    this.noticeView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The view is inflated and wired in onCreate, where getContext() is already available.
        // onCreateView only hands back this view.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_client, null);
        initViews();
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return this.rootView;
    }
}
