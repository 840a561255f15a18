/*
 * Holds the parsed forum member details. groupid tells the member group and groupexpiry its end.
 * extcredits3 sits in its own Extcredit class because the JSON nests it as an object inside data.
 */
package com.zenmerix.dongjianpu.bean;

/**
 * Forum member details (jnpar_discuzapi apiid=3):
 * {"code":"1","data":{"groupid","groupexpiry","extcredit":{"extcredits3"}}}.
 */
public class MemberBean {

    /** "1" on success. */
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** "21" video member, "22" member, "9" registered, "15" ordinary user. */
        private String groupid;
        /** Expiry in unix seconds. */
        private String groupexpiry;
        private Extcredit extcredit;

        public Data() {
        }

        public String getGroupid() {
            return groupid;
        }

        public String getGroupexpiry() {
            return groupexpiry;
        }

        public Extcredit getExtcredit() {
            return extcredit;
        }
    }

    /**
     * Declared beside Data rather than inside it; the extcredit field in Data alone decides where
     * this object is read from in the JSON.
     */
    public static class Extcredit {
        private String extcredits3;

        public Extcredit() {
        }

        public String getExtcredits3() {
            return extcredits3;
        }
    }
}
