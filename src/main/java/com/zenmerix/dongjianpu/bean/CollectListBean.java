/*
 * Holds the parsed collection list. Each Data row gives the music_id that CollectFragment uses
 * both to open the score page and to cancel the collection, and the title it passes to that page.
 */
package com.zenmerix.dongjianpu.bean;

import java.util.ArrayList;

/**
 * The user's collections (api/music_collect/collect_list_ot):
 * {"code":0,"msg":"ok","data":[{"music_id":"..","title":".."}]}.
 */
public class CollectListBean {

    /** 0 on success. */
    private int code;
    private ArrayList<Data> data;

    public int getCode() {
        return code;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        private String music_id;
        private String title;

        public Data() {
        }

        public String getMusic_id() {
            return music_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
