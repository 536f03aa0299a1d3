/*
 * Holds four strings fixed at construction and returns them through plain getters. getTextColor
 * returns the value passed as contentColor. Being Serializable, the object can be put into a
 * Bundle or an Intent.
 */
package com.prirero.android.notification.inapp.data

import java.io.Serializable

/**
 * Written from its callers (o.InAppNotificationDispatcher, o.InAppNotificationBinder): the in-app notification's
 * icon and colours; the content colour is the title's and subtitle's text colour.
 */
class InAppNotificationStyle(
    private val icon: String,
    private val iconColor: String,
    private val backgroundColor: String,
    private val contentColor: String,
) : Serializable {
    fun getIcon(): String = icon
    fun getIconColor(): String = iconColor
    fun getBackgroundColor(): String = backgroundColor
    fun getTextColor(): String = contentColor
}
