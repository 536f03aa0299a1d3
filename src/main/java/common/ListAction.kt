package common

import com.prirero.android.eventlist.data.EventListActionType

/** A one-shot step the event list screen takes (navigate, install an invitation, reset the toolbar...). */
data class ListAction(
    val type: EventListActionType,
    val payload: Any?,
)
