/*
 * Set-lock screens route CONFIRM_PASSWORD to the second field and all other values to the first.
 */
package com.prirero.android.lock.data;

/** The input field of a lock screen that an error message belongs to. */
public enum LockFieldType {
    OLD_PASSWORD, PASSWORD, CONFIRM_PASSWORD
}
