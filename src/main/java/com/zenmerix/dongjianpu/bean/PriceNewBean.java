/*
 * Holds the parsed member price.
 */
package com.zenmerix.dongjianpu.bean;

/**
 * Member price (api/user/level_info_new): {"code":0,"msg":"ok","data":{"money":"12.00"}}.
 */
public class PriceNewBean {

    /** 0 on success. */
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Text such as "12.00", so arithmetic needs parsing it first.
         */
        private String money;

        public Data() {
        }

        public String getMoney() {
            return money;
        }
    }
}
