package com.zenmerix.dongjianpu.bean;

/**
 * EventBus event posted by WXEntryActivity with a WeChat answer.
 */
public class MessageEvent {

    /** WeChat errCode as text: "0" ok, "-2" cancelled, ... */
    private String state;
    /** 2 = WeChat. */
    private int loginType;
    /** OAuth code of a login answer. */
    private String code;

    public String getState() {
        return state;
    }

    /**
     * Text, so compare it with "0".equals(state). It can be null.
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * Stays 0 unless a sender sets it.
     */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
