package common

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** Builds event-list rows from stored events and from account invitations. */
object EventRowMapper {

    @JvmStatic
    fun fromEvent(event: PrireRoEvent): EventRowInfo =
        EventRowInfo(EventRowInfo.Type.EVENT, "event", event.appEIDPID).apply {
            this.event = event
            name = event.getEventName()
            categoryKey = event.categoryId.ifEmpty { null }
            timeZone = DateTimeZone.forTimeZone(event.timeZone)
            startTime = dateOf(event.eventDescription["start_date"], timeZone)
            endTime = dateOf(event.eventDescription["end_date"], timeZone)
            stageStatus = if (event.isTestEvent) EventRowInfo.StageStatus.TESTING else EventRowInfo.StageStatus.fromLabel(event.stage)
        }

    @JvmStatic
    fun fromInvitation(invitation: InvitationResponse.Invitation): EventRowInfo =
        EventRowInfo(EventRowInfo.Type.INVITATION, "invitation", "${invitation.eid}-${invitation.pid}").apply {
            this.invitation = invitation
            name = invitation.actcode
            categoryKey = invitation.categoryId
            startTime = PrireRoEvent.UNKNOWN_DATE_TIME
            endTime = PrireRoEvent.UNKNOWN_DATE_TIME
            stageStatus = EventRowInfo.StageStatus.fromLabel(invitation.stage)
        }

    private fun dateOf(value: Any?, zone: DateTimeZone?): DateTime =
        (value as? String)?.let { runCatching { DateTime(it, zone) }.getOrNull() } ?: PrireRoEvent.UNKNOWN_DATE_TIME
}
