/*
 * Receives the result of an ad-consumption list request for DetailListFragment and merges the
 * returned rows into the list of the page now shown. It then posts a message to the fragment's
 * uiHandler so the main thread refreshes that page. Type "1" appends the new rows at the end, and
 * any other type puts them before the old rows. what 3 means rows were merged, or the request
 * failed; what 4 means the response had no data array. arg1 carries the page index and obj the
 * type.
 */
package com.fenvitro.im.main;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.model.AdInfo;
import com.fenvitro.im.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载广告数据回调
 */
class AdConsumeLoadCallback implements HttpClient.HttpCallback {
    final DetailListFragment fragment;
    final String type;

    AdConsumeLoadCallback(DetailListFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onFailure() {
        Message message = new Message();//通知主线程更新UI，结束动画
        // On failure no arg1 is set, so it stays 0 and DetailHandler updates the adapter of page
        // 0.
        message.what = 3;
        fragment.uiHandler.sendMessage(message);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray != null) {
            fragment.items = fragment.pageDataLists.get(fragment.currentPosition);//获取到当前分页的 List
            // Old size is kept for scrolling. With 10 old rows and 5 appended, scrollPosition = 10,
            // the first new row.
            fragment.scrollPosition = fragment.items.size();//先保存它的大小
            if (type.equals("1")) {//追加到末尾
                fragment.items.addAll(JSONArray.parseArray(jsonArray.toJSONString(), AdInfo.class));//将数据添加
            } else {//新数据放在前面
                // For any type other than "1": with old [a, b] and new [x, y], the result is [x,
                // y, a, b]. items is cleared and refilled, so the same List object kept in
                // pageDataLists is changed in place rather than replaced.
                List<AdInfo> tempList = new ArrayList<>();
                tempList.addAll(JSONArray.parseArray(jsonArray.toJSONString(), AdInfo.class));
                tempList.addAll(fragment.items);//合并新数据和老数据
                fragment.items.clear();//清空 items
                fragment.items.addAll(tempList);//向 items 添加新的完整数据
            }

            Message message = new Message();//通知主线程更新UI，结束动画
            message.what = 3;
            message.arg1 = fragment.currentPosition;
            message.obj = type;
            fragment.uiHandler.sendMessage(message);
        } else {
            Message message = new Message();//通知主线程更新UI，结束动画
            message.what = 4;
            message.arg1 = fragment.currentPosition;
            message.obj = type;
            fragment.uiHandler.sendMessage(message);
        }
    }
}
