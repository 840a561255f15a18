/*
 * Builds paging parameters in one reused map: the caller's page string and a limit of
 * Constant.page_count turned into a string.
 */
package com.zenmerix.dongjianpu.mvp.moudel.fragment;

import com.zenmerix.dongjianpu.constant.Constant;

import java.util.HashMap;

public class DynamicGraphFragmentModel {

    private HashMap<String, String> params = new HashMap<>();

    public HashMap<String, String> getDynamicGraphParams(String page) {
        params.clear();
        params.put("page", page);
        params.put("limit", Constant.page_count + "");
        return params;
    }
}
