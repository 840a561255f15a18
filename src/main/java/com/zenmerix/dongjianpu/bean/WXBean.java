package com.zenmerix.dongjianpu.bean;

/**
 * WeChat OAuth access_token answer:
 * {"access_token","expires_in","refresh_token","openid","scope","unionid"}.
 */
public class WXBean {

    private String access_token;
    /** Kept as text: it is stored with saveStringData. */
    private String expires_in;
    private String openid;
    /**
     * Null when the answer has no "unionid".
     */
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    /**
     * The token lifetime in seconds, as text. Parse it before doing arithmetic.
     */
    public String getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
