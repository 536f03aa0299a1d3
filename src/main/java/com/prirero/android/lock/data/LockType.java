/*
 * Lists the lock types and maps a lowercase text value to one of them.
 */
package com.prirero.android.lock.data;

public enum LockType {
    PASSWORD("password"), PIN("pin"), UNKNOWN("unknown");

    private String value;

    LockType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive, so "PIN" or a null type both give UNKNOWN.
     */
    public static LockType fromValue(final String type) {
        for (final LockType lockType : LockType.values()) {
            if (lockType.value.equals(type)) {
                return lockType;
            }
        }

        return UNKNOWN;
    }
}
