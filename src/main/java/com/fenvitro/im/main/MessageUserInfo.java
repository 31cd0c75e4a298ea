package com.fenvitro.im.main;

/**
 * 客户信息，由 fastjson 按 message_user_info_* 字段填充
 */
public class MessageUserInfo {
    private String messageUserInfoId;
    private String messageUserInfoName;
    private String messageUserInfoSex;
    private String messageUserInfoPhone;
    private String messageUserInfoWeixin;
    private boolean fromLocal;

    public String getMessage_user_info_id() {
        return messageUserInfoId;
    }

    public String getMessage_user_info_name() {
        return messageUserInfoName;
    }

    public String getMessage_user_info_sex() {
        return messageUserInfoSex;
    }

    public String getMessage_user_info_phone() {
        return messageUserInfoPhone;
    }

    public String getMessage_user_info_weixin() {
        return messageUserInfoWeixin;
    }

    public boolean isFromLocal() {
        return fromLocal;
    }

    public void setMessage_user_info_id(String id) {
        this.messageUserInfoId = id;
    }

    public void setMessage_user_info_name(String name) {
        this.messageUserInfoName = name;
    }

    public void setMessage_user_info_sex(String sex) {
        this.messageUserInfoSex = sex;
    }

    public void setMessage_user_info_phone(String phone) {
        this.messageUserInfoPhone = phone;
    }

    public void setMessage_user_info_weixin(String weixin) {
        this.messageUserInfoWeixin = weixin;
    }

    public void setFromLocal(boolean fromLocal) {
        this.fromLocal = fromLocal;
    }
}
