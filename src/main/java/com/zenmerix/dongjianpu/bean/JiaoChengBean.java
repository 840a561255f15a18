/*
 * Holds the parsed tutorial-forum list. Here code is the text "1", not the int 0 of the api/
 * backend beans, and each Data row describes one forum.
 */
package com.zenmerix.dongjianpu.bean;

import java.util.List;

/**
 * Tutorial forums (forum.php?api=1):
 * {"code":"1","data":[{"fid","name","views","icon","description","threads"}]}.
 */
public class JiaoChengBean {

    /** "1" on success. */
    private String code;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String fid;
        private String name;
        /**
         * views and threads are counts kept as String, so they must be parsed before any
         * arithmetic or numeric sort.
         */
        private String views;
        /** Path relative to the forum host. */
        private String icon;
        private String description;
        private String threads;

        public Data() {
        }

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }

        public String getViews() {
            return views;
        }

        public String getIcon() {
            return icon;
        }

        public String getDescription() {
            return description;
        }

        public String getThreads() {
            return threads;
        }
    }
}
