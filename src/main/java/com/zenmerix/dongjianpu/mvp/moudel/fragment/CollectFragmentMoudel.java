/*
 * Same shape as the web-view model: one reused map, filled with apitoken, nid, type and action and
 * cleared on every call.
 */
package com.zenmerix.dongjianpu.mvp.moudel.fragment;

import java.util.HashMap;

public class CollectFragmentMoudel {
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
