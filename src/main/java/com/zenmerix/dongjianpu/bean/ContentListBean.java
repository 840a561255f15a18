package com.zenmerix.dongjianpu.bean;

import java.util.ArrayList;

/**
 * Article list of the forum side (guitar list and picture search):
 * {"code":"1","pagenav":"<pages>","contents":[...]}.
 */
public class ContentListBean {

    /** "1" on success. */
    private String code;
    /** Total number of pages. */
    private String pagenav;
    /**
     * Null when "contents" is missing. The type 2 items built for the search never come from here.
     */
    private ArrayList<Content> contents;

    public String getCode() {
        return code;
    }

    /**
     * The page count is text. Parse it before comparing it with a page number, e.g. "3" means
     * pages 1 to 3.
     */
    public String getPagenav() {
        return pagenav;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }

    public static class Content {
        private String aid;
        private String title;
        private String username;
        private String catid;
        private String viewnum;
        /** "16" marks a teaching article. */
        private String tag;
        private String summary;
        private String pic;
        /** 1 = article from the forum (also what the JSON gives), 2 = dynamic score in secondData. */
        private int type = 1;
        /** Set only for type 2 items built by the search presenter; never in the JSON. */
        private DynamicGraphBean.Data.SecondData secondData;

        /**
         * Gson calls this constructor, so the initializer runs and an item without "type" stays at
         * 1. Without a no-arg constructor Gson could create the object without initializers, and
         * type would then be 0.
         */
        public Content() {
        }

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getCatid() {
            return catid;
        }

        public String getViewnum() {
            return viewnum;
        }

        public String getTag() {
            return tag;
        }

        public String getSummary() {
            return summary;
        }

        public String getPic() {
            return pic;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public DynamicGraphBean.Data.SecondData getSecondData() {
            return secondData;
        }

        /**
         * Only type 2 items carry this; for type 1 it stays null.
         */
        public void setSecondData(DynamicGraphBean.Data.SecondData secondData) {
            this.secondData = secondData;
        }
    }
}
