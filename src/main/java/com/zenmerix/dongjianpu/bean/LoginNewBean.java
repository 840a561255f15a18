/*
 * Holds the parsed backend login answer: the token for later requests, and a Data block with the
 * user's id, level and membership expiry.
 */
package com.zenmerix.dongjianpu.bean;

/**
 * Backend login (api/login/index):
 * {"code":0,"msg":"ok","token":"..","data":{"level":1,"end_time":"<unix seconds>","id":1001}}.
 */
public class LoginNewBean {

    /** 0 on success. */
    private int code;
    private String token;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** 1 = ordinary user. */
        private int level;
        /** Membership expiry in unix seconds. */
        private String end_time;
        /** User id. */
        private int id;

        public Data() {
        }

        public int getLevel() {
            return level;
        }

        /**
         * end_time is seconds as text, so it must be parsed and multiplied by 1000 before
         * comparing with System.currentTimeMillis(), e.g. 1700000000 becomes 1700000000000.
         */
        public String getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }
    }
}
