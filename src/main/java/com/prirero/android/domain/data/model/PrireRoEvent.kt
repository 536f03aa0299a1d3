/*
 * Describes one activated event as a Room row and a Serializable object. Its raw maps (manifest,
 * description, settings, config, user) are kept as they are, and the computed properties read
 * typed values out of them with safe casts. A missing or wrongly typed entry falls back to an
 * empty string, false, null or UNKNOWN_DATE_TIME instead of throwing. Node info, session and
 * bootstrap data are attached after loading through their setters and are marked transient, so
 * Java serialization does not keep them.
 */
package com.prirero.android.domain.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.prirero.android.domain.data.model.node.NodeInfo
import java.io.Serializable
import java.util.Locale
import java.util.TimeZone

/** An activated event, one row of the Room `events` table. */
@Entity(tableName = "events")
data class PrireRoEvent(
    val eid: String,
    val pid: String,
    @PrimaryKey val appEIDPID: String,
    val actCode: String,
    val authKey: String,
    val imgUrl: String = "",
    val isActivating: Boolean = false,
    val isInvitation: Boolean = false,
    val isTestEvent: Boolean = false,
    val languages: List<String> = emptyList(),
    val mixPanelPID: String = "",
    val activationUUID: String = "",
    val privateKey: String = "",
    val manifest: Map<String, Any?> = emptyMap(),
    val nodeUrl: String = "",
    val parentEvent: String = "",
    val categoryId: String = "",
    val eventDescription: Map<String, Any?> = emptyMap(),
    val eventSettings: Map<String, Any?> = emptyMap(),
    val eventConfig: Map<String, Any?> = emptyMap(),
    val i18n: Map<String, Any?> = emptyMap(),
    @set:JvmName("assignUser") var user: Map<String, Any?> = emptyMap(),
    val timeZoneName: String = "",
    val stage: String = "",
    @ColumnInfo(name = "activeEvent") var isActiveEvent: Boolean = false,
    var isActivationStoryboardChecked: Boolean = false,
    val streamID3Enabled: Map<String, Any?> = emptyMap(),
    val anonymizedPid: String = "",
) : Serializable {

    /** What o.EventUploader loads from the event's node (its description, session and bootstrap); not stored. */
    @Transient private var nodeInfo: NodeInfo? = null
    @Transient private var sessionData: Session? = null
    /**
     * Public to read, but the setter is private, so outside code writes it only through
     * setBootstrapData.
     */
    @Transient @set:JvmName("assignBootstrapData") var bootstrapData: Map<String, Any> = emptyMap()
        private set

    fun setNodeInfo(info: NodeInfo) { nodeInfo = info }
    fun setSessionData(session: Session) { sessionData = session }
    /**
     * The property setters of user and bootstrapData are renamed with JvmName because their
     * default JVM names would clash with these explicit setUser and setBootstrapData functions,
     * which have the same signature.
     */
    fun setUser(userData: Map<String, Any?>) { user = userData }
    fun setBootstrapData(data: Map<String, Any>) { bootstrapData = data }

    /** Headers that authenticate requests to the event's node. */
    val serverAuthHeaders: Map<String, String>
        get() = mapOf("x-auth-token" to authKey)

    /** The node's API base, e.g. https://node/api/v1. */
    val nodeApiUrl: String
        get() = "$nodeUrl/api/v1"

    /**
     * Derived from eid alone; for example, eid abc gives dbnode-ev-abc.
     */
    val remoteDbName: String
        get() = "dbnode-ev-$eid"

    /** The event's time zone (the device's when the event names none). */
    val timeZone: TimeZone
        get() = if (timeZoneName.isEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(timeZoneName)

    /** The event's Mixpanel project token, its settings' "mixpanel_token" (null when it has none: no Mixpanel). */
    val mixpanelToken: String?
        get() = eventSettings["mixpanel_token"] as? String

    /** Whether the event's analytics leave out the participant id, its settings' "anonymous_analytics". */
    val isAnonymousAnalytics: Boolean
        get() = eventSettings["anonymous_analytics"] as? Boolean ?: false

    /**
     * A missing or non-string region gives an empty string, so an absent region and an empty one
     * look the same.
     */
    val region: String
        get() = eventConfig["region"] as? String ?: ""

    /** The event title, in the device language when the description holds one per language. */
    fun getEventName(): String = when (val title = eventDescription["title"]) {
        is String -> title
        is Map<*, *> -> (title[Locale.getDefault().language] ?: title.values.firstOrNull())?.toString() ?: ""
        else -> ""
    }

    /** The event lock settings, from the manifest's "event-lock" entry; null when the event has no lock. */
    val eventLockProperties: com.prirero.android.lock.data.LockProperties?
        @Suppress("UNCHECKED_CAST")
        get() = (manifest["event-lock"] as? Map<String, Any>)?.let { com.prirero.android.lock.data.LockProperties(it) }

    /** The event's start and end, from its description's start_date / end_date (UNKNOWN_DATE_TIME when missing). */
    /** The user's first and last name from the event's user document ("" when missing). */
    val userFirstName: String get() = user["first_name"] as? String ?: ""
    val userLastName: String get() = user["last_name"] as? String ?: ""

    /**
     * Both dates are recomputed from eventDescription on each read, not cached.
     */
    val startDateTime: org.joda.time.DateTime get() = describedDate("start_date")
    val endDateTime: org.joda.time.DateTime get() = describedDate("end_date")

    /** Whether the event has an event lock. */
    fun isEventLocked(): Boolean = eventLockProperties != null

    /**
     * Joda parses a string as ISO-8601 in the event's time zone. A parse failure is caught and,
     * like a missing or non-string entry, becomes UNKNOWN_DATE_TIME.
     */
    private fun describedDate(key: String): org.joda.time.DateTime = (eventDescription[key] as? String)?.let {
        runCatching { org.joda.time.DateTime(it, org.joda.time.DateTimeZone.forTimeZone(timeZone)) }.getOrNull()
    } ?: UNKNOWN_DATE_TIME

    /**
     * UNKNOWN_DATE_TIME is the epoch instant in the default zone. Because every fallback returns
     * this one shared instance, an identity check tells it apart from a parsed date that happens
     * to equal the epoch.
     */
    companion object {
        /** The date an event row has when its event names none; compared by identity. */
        @JvmField
        val UNKNOWN_DATE_TIME: org.joda.time.DateTime = org.joda.time.DateTime(0L)
    }
}
