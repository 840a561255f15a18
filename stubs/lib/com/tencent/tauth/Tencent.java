/*
 * Stand-in for the Tencent QQ SDK, which no registry serves here. QQ sign-in is an outside
 * service, so this is a plain stand-in written from this app's calls: it keeps the app id, access
 * token and open id, and since no QQ client is installed here, login() answers onError at once and
 * no login result can ever arrive through onActivityResultData().
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    /** Error code reported when login is asked for: there is no QQ client to sign in with. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final QQToken qqToken;

    private Tencent(String appId) {
        this.qqToken = new QQToken(appId);
    }

    /**
     * Each call builds a new instance here; the real SDK keeps and reuses one cached instance.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    /** True while both an access token and an open id are held. */
    public boolean isSessionValid() {
        return !isEmpty(qqToken.getAccessToken()) && !isEmpty(qqToken.getOpenId());
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * Asks QQ to sign the user in. No QQ client is installed here, so the listener gets onError
     * right away and a non-zero code is returned.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed",
                    "QQ sign-in is not available: no QQ client is installed on this device"));
        }
        return ERROR_QQ_NOT_INSTALLED;
    }

    /** Forgets the access token and open id. */
    public void logout(Context context) {
        qqToken.setAccessToken(null, null);
        qqToken.setOpenId(null);
    }

    /**
     * Hands an activity result to the listener if it is a QQ answer. No QQ client exists here, so
     * no answer can arrive: nothing is called and false is returned.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
