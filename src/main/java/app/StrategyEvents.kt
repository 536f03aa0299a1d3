/*
 * Turns each raw event map from the app-events bus into a StrategyEvent, freshly for each
 * collector of the flow.
 */
package app

import com.prirero.android.appscripts.AppEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** An app script's event ({method, params}) as a blocks list reads it: [name] is the method, [payload] the params. */
class StrategyEvent(val name: String, val payload: Map<String, Any?>)

/** The app-events bus (AppEvents) as the flow of [StrategyEvent]s the blocks list follows. */
class StrategyEvents(events: Flow<Map<String, Any?>> = AppEvents.events) {
    @Suppress("UNCHECKED_CAST")
    val flowField: Flow<StrategyEvent> = events.map {
        // A missing or non-string method becomes an empty name, and missing or non-map params
        // become an empty map; the cast checks only that params is a Map, not its key type.
        StrategyEvent(it["method"] as? String ?: "", it["params"] as? Map<String, Any?> ?: emptyMap())
    }
}
