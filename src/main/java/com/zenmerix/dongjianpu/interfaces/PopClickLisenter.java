/*
 * Two argument-less callbacks, confirm and cancle, that an implementer supplies.
 */
package com.zenmerix.dongjianpu.interfaces;

public interface PopClickLisenter {
    void confirm();

    void cancle();
}
