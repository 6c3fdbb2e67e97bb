/*
 * Callback with two argument-free outcomes, granted or denied, for one request.
 */
package com.galnotia.scanner.permission;

public interface RequestPermissionCallback {
    void onGranted();

    void onDenied();
}
