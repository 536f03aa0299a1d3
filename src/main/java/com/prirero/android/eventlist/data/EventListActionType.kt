/*
 * A plain enum whose constants carry no fields of their own. The trailing comma lets a new
 * constant be added without touching the previous line.
 */
package com.prirero.android.eventlist.data

/** The kinds of one-shot steps the event list view model asks its screen to take. */
enum class EventListActionType {
    POP_FRAGMENT,
    CLEAR_TOOLBAR_NAVIGATION,
    SWITCH_EVENT,
    SHOW_WATERMARK,
    HIDE_WATERMARK,
    UPDATE_LAYOUT,
    INSTALL_INVITATION,
}
