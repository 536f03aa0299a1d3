/*
 * Holds the event lock settings: the constructor copies each value out of a key-to-value map under
 * the same names the fields carry for JSON, and the getters only return what it stored. A null map
 * leaves every field at its default, so the lock reads as disabled, with null texts and zero
 * limits.
 */
package com.prirero.android.lock.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import common.AppLogger;

public class LockProperties {

    @JsonProperty(value = "enabled")
    private boolean lockEnabled;

    @JsonProperty(value = "lock_type")
    private String lockType;

    @JsonProperty(value = "title")
    private String lockTitle;

    @JsonProperty(value = "subtitle")
    private String lockSubtitle;

    @JsonProperty(value = "min_length")
    private int minLength;

    @JsonProperty(value = "max_failed_attempts")
    private int maxFailedAttempts;

    @JsonProperty(value = "expiration_time")
    private int expirationTime;

    @JsonProperty(value = "fingerprint")
    private boolean isFingerprintAllowed;

    @JsonCreator
    public LockProperties(final Map<String, Object> eventLockMap) {
        if (eventLockMap == null) {
            return;
        }

        try {
            lockEnabled = (boolean) eventLockMap.get("enabled");
            lockType = (String) eventLockMap.get("lock_type");
            lockTitle = (String) eventLockMap.get("title");
            lockSubtitle = (String) eventLockMap.get("subtitle");
            minLength = (int) eventLockMap.get("min_length");
            maxFailedAttempts = (int) eventLockMap.get("max_failed_attempts");
            expirationTime = (int) eventLockMap.get("expiration_time");
            isFingerprintAllowed = (boolean) eventLockMap.get("fingerprint");
        } catch (Exception e) {
            AppLogger.logError(e);
            lockEnabled = false;
        }
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public String getLockType() {
        return lockType;
    }

    public String getLockTitle() {
        return lockTitle;
    }

    public String getLockSubtitle() {
        return lockSubtitle;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public boolean isFingerprintAllowed() {
        return isFingerprintAllowed;
    }
}
