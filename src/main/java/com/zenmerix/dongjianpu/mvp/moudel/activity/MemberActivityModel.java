/*
 * Builds payment request parameters in one reused map: token and subject come from the arguments,
 * while level_id, mch_id and day are fixed strings.
 */
package com.zenmerix.dongjianpu.mvp.moudel.activity;

import java.util.HashMap;

public class MemberActivityModel {

    private HashMap<String, String> params = new HashMap<>();

    public HashMap<String, String> getPayParams(String token, String price, String payType, String subject) {
        params.clear();
        params.put("Token", token);
        params.put("level_id", "7");
        params.put("mch_id", "7");
        params.put("title", subject);
        params.put("day", "366");
        return params;
    }

}
