package com.zenmerix.dongjianpu.bean;

/**
 * Answer of collect / cancel collect: {"code":0,"msg":".."}.
 */
public class CollectBean {

    /** 0 on success. */
    private int code;
    private String msg;

    /**
     * If "code" is missing, Gson leaves 0, which reads as success.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
