/*
 * Stand-in for the Tencent QQ SDK, which no registry serves here. QQ sign-in is an outside
 * service, so this is a plain stand-in written from this app's calls (no QQ client is here).
 * Request codes the app compares activity results with.
 */
package com.tencent.connect.common;

public final class Constants {

    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10100;

    private Constants() {
    }
}
