/*
 * Callbacks for a load's start, its string result, or an argument-less failure.
 */
package com.zenmerix.dongjianpu.interfaces;

public interface HttpDownLoadListener {
    void onSuccess(String result);

    void onFailed();

    void onStartLoad();


}
