/*
 * Stores a new auth token and user fields on the repository's current event, in the database first
 * and then in memory.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository

// The local store's credential writes that o.KeyLoadCoroutine and o.ShortcutLoadCoroutine call (their token comes
// from a hidden class): the token becomes the active event's auth key (its x-auth-token) and the extras go into the
// event's user fields, kept in the events table; [merge] false replaces the user fields by the extras.

suspend fun EventRepository.updateCredentials(token: String, merge: Boolean, extras: Map<out Any?, Any?>): PrireRoEvent {
    // Keys become strings, so a null key turns into "null"; of duplicate keys, the later one wins.
    val fields = extras.entries.associate { it.key.toString() to it.value }
    // Merging, user {a:1,b:2} with extras {b:3} gives {a:1,b:3}.
    val updated = event.copy(authKey = token, user = if (merge) event.user + fields else fields)
    database.eventDao().updateEvent(updated)
    event = updated
    return updated
}

suspend fun EventRepository.saveCredentials(token: String, extras: Map<out Any?, Any?>): PrireRoEvent =
    updateCredentials(token, true, extras)
