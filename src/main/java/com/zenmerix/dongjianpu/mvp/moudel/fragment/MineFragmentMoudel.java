/*
 * Builds request maps for the WeChat token, user-info and union lookups and for the app login. All
 * of them share one map that every call clears and returns, so a caller must use a result before
 * making the next call.
 */
package com.zenmerix.dongjianpu.mvp.moudel.fragment;

import com.zenmerix.dongjianpu.constant.Constant;

import java.util.HashMap;

public class MineFragmentMoudel {

    private HashMap<String, String> params = new HashMap<>();

    public HashMap<String, String> getUnionParanm(String accessToken, String unionid) {
        params.clear();
        params.put("access_token", accessToken);
        params.put("unionid", unionid);
        return params;
    }

    /**
     * Same four keys as LoginActivityModel.getLoginParam, with data stored as nickname.
     */
    public HashMap<String, String> getLoginParam(String act, String token, String open_id, String timestamp, String data, String sign) {
        params.clear();
        params.put("open_id", open_id);
        params.put("timestamp", timestamp);
        params.put("nickname", data);
        params.put("sign", sign);
        return params;
    }

    /**
     * A fixed authorization_code grant plus the app id and secret from Constant.
     */
    public HashMap<String, String> getWXLoginParanm(String code) {
        params.clear();
        params.put("grant_type", "authorization_code");
        params.put("appid", Constant.WeiXin_APPID);
        params.put("secret", Constant.WeiXin_Secret);
        params.put("code", code);
        return params;
    }

    public HashMap<String, String> getWXUserParanm(String accessToken, String openId) {
        params.clear();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        return params;
    }

}
