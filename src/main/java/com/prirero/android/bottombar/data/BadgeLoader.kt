package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

/**
 * Loads Badge for given endpoint only once automatically decoding it
 * Note that it emits only the first badge, not updates to that endpoint. If badge for event endpoint needs to
 * be updated externally this won't know about update.
 */
class BadgeLoader(
    private val source: ApiClient,
    private val endpoint: String
) {

    /**
     * The throwable argument is never read.
     */
    suspend operator fun invoke(collector: FlowCollector<Badge?>, e: Throwable) {
        with(source) {
            // event is lateinit; while it is unset the search key stays empty
            val current = try {
                event
            } catch (notSet: UninitializedPropertyAccessException) {
                null
            }
            // Without a set event the query runs with an empty key, so only rows stored under that
            // key can match.
            val search = if (current != null) current.appEIDPID else ""
            val ref = BadgeTypeReference()

            // Emits at most one value: the first decoded badge, or null when the query completes
            // without emitting.
            collector.emit(
                BadgeDecodingFlow(
                    BodyFlow(
                        database.dao().watchNetworkState(endpoint, 0, search).distinctUntilChanged()
                    ),
                    ref
                ).flowOn(dispatcher).firstOrNull()
            )
        }
    }
}
