/*
 * Holds a new order together with the parameters needed to start WeChat Pay for it. The server
 * builds these values, and the app only reads them through the getters.
 */
package com.zenmerix.dongjianpu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * New order with its WeChat Pay parameters (api/order/add):
 * {"code":0,"msg":"ok","data":{"out_trade_no","appid","partnerid","prepayid","package","noncestr","timestamp","sign"}}.
 */
public class PayBean {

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
        private String out_trade_no;
        private String appid;
        private String partnerid;
        private String prepayid;
        /** "package" is a Java keyword. */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        /**
         * The server signs the other payment values with this, so they must be handed to WeChat
         * exactly as received or the signature check fails.
         */
        private String sign;

        public Data() {
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
