// Stand-in for the QQ SDK (com.tencent.tauth is not served here): a failed login.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "code:" + errorCode + ", msg:" + errorMessage;
    }
}
