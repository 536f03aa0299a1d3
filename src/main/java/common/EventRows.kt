package common

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

/** The event list's rows (installed events, then invitations) with the invitation categories they use. */
data class EventRows(
    val rows: List<EventRowInfo>,
    val categories: List<InvitationResponse.Category>,
)
