/*
 * Checked exception with no message or cause; only its type signals the failure.
 */
package com.galnotia.scanner.permission;

public class PermissionException extends Exception {
    public PermissionException() {

    }
}
