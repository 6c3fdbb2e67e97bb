package com.galnotia.scanner.config;

/**
 * Login kinds passed to LoginManager.
 */
public class Const {
    /**
     * This kind means a verification-code login; any other kind needs a distinct value.
     */
    public static final int LOGIN_VERIFYCODE = 1;
}
