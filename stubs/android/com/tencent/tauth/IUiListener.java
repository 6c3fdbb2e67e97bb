// Stand-in for the QQ SDK (com.tencent.tauth is not served here): the login listener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
