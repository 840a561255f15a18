/*
 * Stand-in for the Tencent QQ SDK, which no registry serves here. QQ sign-in is an outside
 * service, so this is a plain stand-in written from this app's calls: the QQ profile service
 * cannot be reached here, so getUserInfo() answers onError at once.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    /** Error code reported for every profile request: the QQ service is not available. */
    private static final int ERROR_NO_QQ_SERVICE = -1;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Asks for the signed-in user's QQ profile; answers onError since no QQ service is here. */
    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_QQ_SERVICE, "QQ service not available",
                    "the QQ profile service cannot be reached here"
                            + (token != null && token.getOpenId() != null ? " (open id " + token.getOpenId() + ")" : "")));
        }
    }
}
