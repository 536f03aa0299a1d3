/*
 * Emits cached filter categories once, without a network call: the stored response keyed by
 * endpoint, body hash and event id is unwrapped to JSON and parsed.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

internal suspend fun ApiClient.loadFirstFilters(
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    filterColl: FlowCollector<List<FilterCategory>?>
) {
    // Equal body maps have equal hash codes, so repeated requests match the same cache key.
    val requestHashCode: Int = bodyWithRequiredParams.hashCode()
    // the event is a lateinit property that may not be set yet
    val pid: String = try {
        event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }

    val typeRef = FilterCategoryListType()

    val cached = TypeConvertingFlow(
        FilterNameFlow(
            database.prireRoDao()
                .watchNetworkState(endpoint, requestHashCode, pid)
                .distinctUntilChanged()
        ),
        typeRef
    )
        .flowOn(dispatcher)
        .firstOrNull()
    filterColl.emit(cached)
}
