package com.zenmerix.dongjianpu.bean;

/**
 * Order state (jnpar_pay:query2): {"code":"1","message":"NOTPAY"|"SUCCESS"}.
 */
public class PayStateBean {

    /** "1" on success. */
    private String code;
    /** "SUCCESS" once the order is paid. */
    private String message;

    public String getCode() {
        return code;
    }

    /**
     * Only an exact "SUCCESS" means paid. "NOTPAY" or other text means not yet.
     */
    public String getMessage() {
        return message;
    }
}
