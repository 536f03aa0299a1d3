/*
 * Meeting reply statuses, each paired with a lowercase label that labelOf exposes for matching
 * status strings.
 */
package com.prirero.android.modules.meeting

enum class MeetingStatusType(private val label: String) {

    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    UNKNOWN("unknown");

    companion object {

        fun labelOf(type: MeetingStatusType) = type.label

    }

}
