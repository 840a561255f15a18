/*
 * Holds one forum's lesson list: allnum gives the lesson total as text and data holds the lessons
 * of this answer. Data rows compare and hash by tid alone, so two rows with the same tid count as
 * one lesson in sets, maps and list lookups.
 */
package com.zenmerix.dongjianpu.bean;

import java.util.List;
import java.util.Objects;

/**
 * Lessons of one tutorial forum (forumdisplay):
 * {"code":"1","allnum":"<lessons>","data":[{"tid","coverpath","subject","price","views"}]}.
 */
public class JiaoChengDetailBean {

    /** "1" on success. */
    private String code;
    /** Number of lessons in the forum. */
    private String allnum;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getAllnum() {
        return allnum;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String tid;
        /** Path relative to Constant.baseImgUrl. */
        private String coverpath;
        private String subject;
        /** "0" means free. */
        private String price;
        private String views;

        public Data() {
        }

        public String getTid() {
            return tid;
        }

        public String getCoverpath() {
            return coverpath;
        }

        public String getSubject() {
            return subject;
        }

        public String getPrice() {
            return price;
        }

        public String getViews() {
            return views;
        }

        /** A lesson is identified by its tid. */
        @Override
        public boolean equals(Object o) {
            // Fields other than tid, such as price or views, are ignored, and two rows whose tid
            // are both null are equal because Objects.equals treats two nulls as equal.
            return o instanceof Data && Objects.equals(tid, ((Data) o).tid);
        }

        @Override
        public int hashCode() {
            // Hashes only tid to stay consistent with equals, so equal rows land in the same
            // bucket; a null tid hashes to 0.
            return Objects.hashCode(tid);
        }
    }
}
