/*
 * Stand-in for the Tencent QQ SDK, which no registry serves here. QQ sign-in is an outside
 * service, so this is a plain stand-in written from this app's calls (no QQ client is here).
 * Answer callback of the QQ calls.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
