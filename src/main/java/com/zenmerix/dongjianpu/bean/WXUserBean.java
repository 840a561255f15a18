/*
 * Holds the parsed WeChat user profile and keeps only the openid, the nickname and the avatar
 * address in headimgurl.
 */
package com.zenmerix.dongjianpu.bean;

/**
 * WeChat userinfo answer: {"openid","nickname","headimgurl","unionid"}.
 */
public class WXUserBean {

    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
