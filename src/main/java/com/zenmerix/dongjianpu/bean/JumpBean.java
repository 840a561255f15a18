package com.zenmerix.dongjianpu.bean;

/**
 * EventBus event asking MainActivity to switch tabs; any state other than -1 opens the Mine tab.
 */
public class JumpBean {

    /**
     * Defaults to 0 when never set, which still opens the Mine tab.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
