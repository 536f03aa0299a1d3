/*
 * Maps the type string of an incoming push message to a constant; fromValue compares with
 * Objects.equals, so a null or unmatched string yields UNDEFINED.
 */
package com.prirero.android.services.gcm;

import java.util.Objects;

public enum NotificationType {
    EVEN_REMOVAL("event_removal"),
    LIVE_APP_SCRIPT("live_app_script"),
    DISPLAY_NOTIFICATION("display_notification"),
    IN_APP_NOTIFICATION("in_app_notification"),
    UNDEFINED(null);

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    public static NotificationType fromValue(String value) {
        for (NotificationType type : values()) if (Objects.equals(type.value, value)) return type;
        return UNDEFINED;
    }
}
