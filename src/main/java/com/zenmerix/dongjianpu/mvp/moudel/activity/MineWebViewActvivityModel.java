/*
 * Fills one reused map with the four given values under apitoken, nid, type and action; each call
 * overwrites the previous result.
 */
package com.zenmerix.dongjianpu.mvp.moudel.activity;

import java.util.HashMap;

public class MineWebViewActvivityModel {

    private HashMap<String, String> params = new HashMap<>();

    public HashMap<String, String> getConnectionParams(String apitoken, String nid, String type, String action) {
        params.clear();
        params.put("apitoken", apitoken);
        params.put("nid", nid);
        params.put("type", type);
        params.put("action", action);
        return params;
    }


}
