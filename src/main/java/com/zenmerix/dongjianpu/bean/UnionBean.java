package com.zenmerix.dongjianpu.bean;

/**
 * QQ "me" answer after its callback( ... ) wrapper is removed: {"client_id":"..","openid":".."}.
 */
public class UnionBean {

    /**
     * No field maps client_id, so Gson skips it.
     */
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
