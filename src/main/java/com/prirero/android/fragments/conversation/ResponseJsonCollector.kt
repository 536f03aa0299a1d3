/*
 * Adapts a downstream String collector so that it receives only the non-null responseJson of each
 * cached response emitted upstream; ResponseJsonFlow installs a new one on every collection.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

/**
 * A flow collector that passes the JSON string of each holder along, skipping missing ones.
 */
class ResponseJsonCollector<T>(
        private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a RemoteActionHolder throws ClassCastException here; null passes
        // through the safe cast.
        val remoteAction = (value as DBCachedResponse?)?.responseJson

        // Null holders and holders without a remoteAction are dropped, so downstream may receive
        // nothing.
        remoteAction ?: return

        // Emission suspends until the downstream collector has handled the string, so a slow
        // consumer also holds back the source.
        collector.emit(value = remoteAction)
    }
}
