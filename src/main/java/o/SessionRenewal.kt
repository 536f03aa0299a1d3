/*
 * Suspending renewal of the current session, answering a Boolean, or of one event's session.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Renews an event's session on its node (o.SessionRenewer). */
interface SessionRenewal {
    suspend fun renewCurrentSession(): Boolean
    suspend fun renewSession(event: PrireRoEvent, onResponse: (() -> Unit)?)
}
