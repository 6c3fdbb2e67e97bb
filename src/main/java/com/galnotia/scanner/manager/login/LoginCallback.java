/*
 * Receives the success value or failure reason of a login request.
 */
package com.galnotia.scanner.manager.login;

public interface LoginCallback {
    void onLoginSuccess(String openId);

    void onLoginFail(String reason);
}
