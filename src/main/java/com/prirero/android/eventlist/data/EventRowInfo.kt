/*
 * Models one event list row, which is either a section header or an event or invitation entry, and
 * decides its status and category. Row identity comes only from a string key, so equality ignores
 * every mutable field. Status ranks the selected event first, then testing-stage rows, then times,
 * and category reuses that status as a lookup key unless the row names its own category.
 */
package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus
import com.prirero.android.models.InvitationResponse.Invitation
import com.prirero.android.models.InvitationResponse.Category
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import androidx.core.util.Pair as CategoryRowPair
import o.LogAttributes
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.LinkedHashMap
import java.util.Locale

open class EventRowInfo : RowInfo {

    /**
     * This is the sole basis of equals and hashCode; header rows use the given key and other rows
     * join source and event names, so "acct" and "Expo" give "acct:Expo".
     */
    private val key: String

    @JvmField
    var type: Type

    @JvmField
    var categoryKey: String? = null
    @JvmField
    var rating: String? = null
    @JvmField
    var event: PrireRoEvent? = null
    @JvmField
    var invitation: Invitation? = null
    @JvmField
    var name: String? = null
    @JvmField
    var subtitle: String? = null
    @JvmField
    var timeZone: DateTimeZone? = null
    @JvmField
    var startTime: DateTime? = null
    @JvmField
    var endTime: DateTime? = null
    @JvmField
    var stageStatus: StageStatus? = null
    /** The account an invitation row came from (shown with the details). */
    @JvmField
    var username: String? = null

    enum class StageStatus(private val label: String) {
        PRODUCTION("PRODUCTION"),
        TESTING("TESTING"),
        UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            fun fromLabel(label: String?): StageStatus {
                // Labels match ignoring case, so "testing" gives TESTING; a null or unmatched
                // label falls back to UNKNOWN.
                return values().firstOrNull { it.label.equals(label, true) } ?: UNKNOWN
            }
        }
    }

    enum class Type {
        EVENT,
        INVITATION,
        HEADER
    }

    /**
     * For header rows
     */
    constructor(key: String) {
        this.key = key
        type = Type.HEADER
    }

    constructor(type: Type, sourceName: String, eventName: String) {
        this.type = type
        key = "$sourceName:$eventName"
    }

    override fun hashCode(): Int = key.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EventRowInfo) {
            return false
        }
        return key == other.key
    }

    fun timeStatus(): EventTimeStatus {
        if (type == Type.HEADER) {
            // Headers carry no event data, so their status comes from the key alone.
            return EventTimeStatus.fromKey(key)
        }

        // Selection is checked by reference and before stage and times, so the selected event
        // shows as SELECTED even if it is testing or past.
        if (
            event != null
            && LogAttributes.selectionHolder().selectedEvent != null
            && event === LogAttributes.selectionHolder().selectedEvent
        ) {
            return EventTimeStatus.SELECTED
        }

        if (stageStatus != null && EventRowInfo.StageStatus.TESTING == stageStatus) {
            return EventTimeStatus.TESTING
        }

        // Dates are compared by reference with the unknown-date marker, and either one being the
        // marker gives UNKNOWN. Otherwise an end before now gives PAST, a start after now gives
        // UPCOMING, and anything else gives CURRENT, such as a start yesterday and an end
        // tomorrow.
        return if (startTime !== PrireRoEvent.UNKNOWN_DATE_TIME && endTime !== PrireRoEvent.UNKNOWN_DATE_TIME) {
            when {
                endTime!!.isBeforeNow -> EventTimeStatus.PAST
                startTime!!.isAfterNow -> EventTimeStatus.UPCOMING
                else -> EventTimeStatus.CURRENT
            }
        } else {
            EventTimeStatus.UNKNOWN
        }
    }

    fun category(
        categories: LinkedHashMap<String, Category>,
        categoryRows: LinkedHashMap<String, CategoryRowPair<Category, EventRowInfo>>
    ): Category? {
        if (
            LogAttributes.selectionHolder().selectedEvent != null
            && event != null
            && event!!.eid == LogAttributes.selectionHolder().selectedEvent!!.eid
        ) {
            // The selected event is matched by eid here, and the category is looked up by the
            // lowercase status name, so CURRENT looks up "current"; a missing entry gives null.
            return categories[timeStatus().name.lowercase(Locale.ROOT)]
        }

        val categoryKey = categoryKey
        return if (categoryKey == null) {
            categories[timeStatus().name.lowercase(Locale.ROOT)]
        } else {
            // An explicit category key wins only when categoryRows holds a pair for it; otherwise
            // the row falls back to its status category.
            if (categoryRows[categoryKey] != null) {
                categoryRows[categoryKey]!!.first
            } else {
                categories[timeStatus().name.lowercase(Locale.ROOT)]
            }
        }
    }

    companion object {
        private const val serialVersionUID = -4495443267116930104L
    }
}
