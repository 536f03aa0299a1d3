/*
 * Static entry points for Java callers that hand row building to EventListAdapter's toEventRow and
 * invitationToRow, adding no logic.
 */
package common

import app.EventListAdapter
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

/** Builds event-list rows from stored events and from account invitations, as the first commit's app.EventListAdapter does. */
object EventRowMapper {

    @JvmStatic
    fun fromEvent(event: PrireRoEvent): EventRowInfo = EventListAdapter.toEventRow(event)

    /**
     * Invitations and stored events yield the same row type, so both can share one list.
     */
    @JvmStatic
    fun fromInvitation(invitation: InvitationResponse.Invitation): EventRowInfo = EventListAdapter.invitationToRow(invitation)
}
