package com.fenvitro.im.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;
import com.fenvitro.im.http.HttpClient;
import com.fenvitro.im.model.AdInfo;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 详单：当前广告的IP统计和消耗记录，每个广告一页
 */
public class DetailListFragment extends Fragment {
    Handler uiHandler = new DetailHandler(this);
    List<List<AdInfo>> pageDataLists = new ArrayList<>();
    List<AdInfo> items;
    List<DetailAdapter> adapters = new ArrayList<>();
    int currentPosition = 0;
    int scrollPosition = 0;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView totalIpText, consumedIpText, remainingIpText;
    ProgressBar totalIpProgress, consumedIpProgress, remainingIpProgress;
    boolean loading = false;
    boolean loadingMore = false;
    boolean expanded = false;
    private View header;
    private HttpClient httpClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detaillist, container, false);
        httpClient = new HttpClient(getContext());
        header = rootView.findViewById(R.id.fragment_detaillist_head);
        totalIpText = (TextView) rootView.findViewById(R.id.fragment_detaillist_text1);
        consumedIpText = (TextView) rootView.findViewById(R.id.fragment_detaillist_text2);
        remainingIpText = (TextView) rootView.findViewById(R.id.fragment_detaillist_text3);
        totalIpProgress = (ProgressBar) rootView.findViewById(R.id.fragment_detaillist_progress1);
        consumedIpProgress = (ProgressBar) rootView.findViewById(R.id.fragment_detaillist_progress2);
        remainingIpProgress = (ProgressBar) rootView.findViewById(R.id.fragment_detaillist_progress3);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_detaillist_swipelayout);
        swipeRefreshLayout.setOnRefreshListener(new DetailRefreshListener(this));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_detaillist_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new DetailScrollListener(this, layoutManager));
        return rootView;
    }

    /**
     * 每个广告一页数据和一个适配器，已有的页保留
     */
    public void addData() {
        while (pageDataLists.size() < AdConfig.getInstance().adList.size()) {
            List<AdInfo> page = new ArrayList<>();
            pageDataLists.add(page);
            adapters.add(new DetailAdapter(page));
        }
    }

    /**
     * 切换到所选广告的一页，该页没有数据时加载
     */
    public void setAD_ID(int position) {
        currentPosition = position;
        recyclerView.setAdapter(adapters.get(position));
        if (pageDataLists.get(position).isEmpty())
            new DetailRefreshListener(this).onRefresh();
    }

    /**
     * @param type "0" 比 id 新的记录，"1" 比 id 旧的记录
     * @param id   adinfo_id，空则从最新开始
     */
    public void getADConsumeList(String type, String id) {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("message_aid", AdConfig.getInstance().adList.get(currentPosition).getID());
        params.add("type", type);
        params.add("adinfo_id", id);
        httpClient.HttpAsynPostRequest("https://app-server.example/message/consume_list.php", params, false, new AdConsumeLoadCallback(this, type));
    }

    public void loadMore() {
        List<AdInfo> page = pageDataLists.get(currentPosition);
        getADConsumeList("1", page.get(page.size() - 1).getAdinfo_id());
    }

    /**
     * 显示或隐藏IP统计，显示时重新请求
     */
    public void showIPCount() {
        expanded = !expanded;
        header.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (expanded && pageDataLists.size() > currentPosition) {
            for (ProgressBar bar : new ProgressBar[]{totalIpProgress, consumedIpProgress, remainingIpProgress})
                bar.setVisibility(View.VISIBLE);
            FormEncodingBuilder params = new FormEncodingBuilder();
            params.add("message_aid", AdConfig.getInstance().adList.get(currentPosition).getID());
            httpClient.HttpAsynPostRequest("https://app-server.example/message/ip_count.php", params, false, new AdIpLoadCallback(this));
        }
    }
}
