package o

/** Written from its one caller: the base of a notification's spec ([InAppNotificationSpec]); it names no member. */
interface NotificationSpec
