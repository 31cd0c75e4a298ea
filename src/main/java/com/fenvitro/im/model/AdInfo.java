/*
 * Data holder for one ad record with five string fields: ad id, area, number, IP address and time.
 * Each field has one getter and one setter named after its underscored key, such as getAdinfo_aid
 * for adinfoAid. There is no logic or validation, and a field never set stays null.
 */
package com.fenvitro.im.model;

/**
 * 广告信息
 */
public class AdInfo {
    private String adinfoAid;//广告id
    private String adinfoArea;//区域
    private String adinfoId;//编号
    private String adinfoIp;//IP地址
    private String adinfoTime;//时间

    public String getAdinfo_aid() {
        return adinfoAid;
    }

    public String getAdinfo_area() {
        return adinfoArea;
    }

    public String getAdinfo_id() { return adinfoId; }

    public String getAdinfo_ip() {
        return adinfoIp;
    }

    public String getAdinfo_time() {
        return adinfoTime;
    }

    public void setAdinfo_aid(String adinfo_aid) {
        this.adinfoAid = adinfo_aid;
    }

    public void setAdinfo_area(String adinfo_area) {
        this.adinfoArea = adinfo_area;
    }

    public void setAdinfo_id(String adinfo_id) {
        this.adinfoId = adinfo_id;
    }

    public void setAdinfo_ip(String adinfo_ip) {
        this.adinfoIp = adinfo_ip;
    }

    public void setAdinfo_time(String adinfo_time) {
        this.adinfoTime = adinfo_time;
    }
}
