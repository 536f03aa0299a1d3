package com.prirero.android.services.gcm.content;

/** Push content asking the app to remove the target event from the device. */
public class EventRemovalContent extends NotificationContent<NotificationContent.NotificationData> {
}
