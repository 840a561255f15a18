package com.zenmerix.dongjianpu.bean;

/**
 * EventBus event posted after a payment; state "0" means paid.
 */
public class PayMessageEvent {

    /**
     * Text and possibly null, so compare it with "0".equals(state).
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
