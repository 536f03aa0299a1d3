/*
 * Jackson builds this subclass when notification_type is in_app_notification. It puts the string
 * under notification_name and the free-form map under notification_data into the data object.
 * Either field is null when absent from the payload.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** Push content forwarded inside the app as a named in-app notification. */
public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {
    /** The notification's name and its data. */
    public static class InAppNotificationData extends NotificationContent.NotificationData {
        /**
         * Package-private fields with no setters: Jackson fills them directly through these
         * annotations.
         */
        @JsonProperty("notification_name")
        String notificationName;
        @JsonProperty("notification_data")
        Map<String, Object> notificationData;

        public String getNotificationName() {
            return notificationName;
        }

        public Map<String, Object> getNotificationData() {
            return notificationData;
        }

        @Override
        public String toString() {
            // Prints both fields for logging. Null values appear as "null", so a missing name
            // reads as notificationName='null'.
            return "InAppNotificationData{notificationName='" + notificationName + "', notificationData=" + notificationData + '}';
        }
    }
}
