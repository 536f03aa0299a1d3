package com.prirero.android.notification.inapp.data

import java.io.Serializable

/** Written from its caller (o.InAppNotificationDispatcher): the title and body of an in-app notification. */
data class InAppNotificationContent(val title: String, val body: String) : Serializable
