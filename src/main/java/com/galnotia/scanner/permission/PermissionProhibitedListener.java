/*
 * Single-method callback that is handed one permission string to react to.
 */
package com.galnotia.scanner.permission;

public interface PermissionProhibitedListener {
    void onProhibited(String permission);
}
