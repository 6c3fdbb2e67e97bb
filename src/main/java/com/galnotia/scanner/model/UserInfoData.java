/*
 * Gson fills each field from the key named in its SerializedName, taken from the data part of the
 * user/info reply after RetrofitManager's converter has unwrapped it. Every field is kept as a
 * String, status and type included, so a caller that needs a number must parse the text.
 * setNickName is the only setter, so a caller can change the nick name on an object it already
 * holds; every other field stays as parsed.
 */
package com.galnotia.scanner.model;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user. type is "0" for a free account, above 0 for premium until pass_time.
 */
public class UserInfoData {
    @SerializedName("phone")
    private String phone;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("pass_time")
    private String passTime;
    @SerializedName("qq_open_id")
    private String qqOpenId;
    @SerializedName("wechat_open_id")
    private String wechatOpenId;
    /**
     * Kept as text like type, so checks compare strings rather than numbers.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("wx_nickname")
    private String wxNickname;
    @SerializedName("qq_nickname")
    private String qqNickname;
    @SerializedName("type")
    private String type;
    @SerializedName("head_pic")
    private String headPic;

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Changes only this object in memory; sending the new name to the server is a separate call,
     * updateNick.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassTime() {
        return passTime;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getStatus() {
        return status;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public String getQqNickname() {
        return qqNickname;
    }

    public String getType() {
        return type;
    }

    public String getHeadPic() {
        return headPic;
    }
}
