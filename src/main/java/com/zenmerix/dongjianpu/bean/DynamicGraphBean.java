/*
 * Holds the parsed dynamic score list, whose JSON has two levels named data. The outer Data object
 * carries the item total and the inner array of scores. SecondData rows are also reused as the
 * payload of type 2 ContentListBean.Content items.
 */
package com.zenmerix.dongjianpu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Dynamic score list (home/music/datalist):
 * {"code":0,"msg":"ok","data":{"total":<items>,"data":[{"id","song_name","singer","arranger"}]}}.
 */
public class DynamicGraphBean {

    /**
     * The outer "data" object; its own field reads the inner "data" array, which is how the two
     * keys with the same name are told apart.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** The inner "data" array. */
        @SerializedName("data")
        private List<SecondData> secondData;
        /** Total number of items (not pages). */
        private int total;

        public Data() {
        }

        public List<SecondData> getSecondData() {
            return secondData;
        }

        public int getTotal() {
            return total;
        }

        /**
         * One score row; the same type is what a type 2 ContentListBean.Content holds in its
         * secondData.
         */
        public static class SecondData {
            private String id;
            private String song_name;
            private String singer;
            private String arranger;

            public SecondData() {
            }

            public String getId() {
                return id;
            }

            public String getSong_name() {
                return song_name;
            }

            public String getSinger() {
                return singer;
            }

            public String getArranger() {
                return arranger;
            }
        }
    }
}
