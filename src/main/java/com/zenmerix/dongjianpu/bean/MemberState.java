package com.zenmerix.dongjianpu.bean;

/**
 * Member level of the logged-in user (api/user/user_info): {"code":0,"msg":"ok","data":{"level":1}}.
 */
public class MemberState {

    /** 0 on success. */
    private int code;
    private Data data;

    /**
     * A missing "code" gives 0, which reads as success.
     */
    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** 1 = not a member. */
        private int level;

        public Data() {
        }

        /**
         * A missing "level" gives 0, not 1.
         */
        public int getLevel() {
            return level;
        }
    }
}
