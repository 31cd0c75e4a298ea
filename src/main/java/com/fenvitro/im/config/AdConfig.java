package com.fenvitro.im.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvitro.im.model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * app应用信息
 */
public class AdConfig {
    private static AdConfig instance;
    /**
     * The token and user id start as empty strings. The other fields stay null until assigned.
     */
    public String userToken = "";
    public String userId = "";
    public String adId;
    public String userName;
    public String userPhone;
    public String userIcon;
    public List<SelectableItem> adList = new ArrayList<>();

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /**
     * Takes the logged-in user's fields from a login reply's "data", or from the copy of it saved
     * under "loginInfos".
     */
    public void setUser(JSONObject data) {
        userToken = data.getString("message_token");
        userId = data.getString("message_id");
        userIcon = data.getString("message_img");
        userName = data.getString("message_name");
        userPhone = data.getString("message_phone");
    }

    /**
     * Replaces adList with one item per element, keeping only "ad_id". A null array leaves the
     * list empty. adId changes only when the array has exactly one element; otherwise the previous
     * adId is kept.
     */
    public void setListAD(JSONArray jsonArray) {
        adList.clear();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                SelectableItem listAD = new SelectableItem();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                listAD.setID(jsonObject.getString("ad_id"));
                adList.add(listAD);
                if (jsonArray.size() == 1) {
                    getInstance().adId = listAD.getID();
                }
            }
        }
    }
}
