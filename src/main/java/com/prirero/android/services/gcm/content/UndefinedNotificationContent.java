package com.prirero.android.services.gcm.content;

/** Content of a push whose type is unknown or whose json could not be read. */
public class UndefinedNotificationContent extends NotificationContent<NotificationContent.NotificationData> {
}
