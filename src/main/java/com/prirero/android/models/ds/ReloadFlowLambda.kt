/*
 * Takes a throwable but never reads it, and emits the stored network-state response for this
 * request instead. The record is keyed by endpoint, the hash of the request parameters and the
 * current event id. Its body is parsed, and only the first value is taken.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

class ReloadFlowLambda constructor(
    private val api:ApiClient,
    private val endpoint:String,
    private val bodyWithRequiredParams:Map<*,*>
) {


    suspend operator fun invoke(collector:FlowCollector<Any?>,e:Throwable) {
        // The key is taken from the map's hashCode, so equal parameter maps match the same stored
        // record even when they are different instances.
        val hashCode = bodyWithRequiredParams.hashCode()
        val eid = if (api.isLoggedIn()) api.currentEvent().appEIDPID else ""
        val typeReference = AnyTypeReference()

        // Emits the first cached response for this request, parsed with the type reference
        val cached = api.database.prireRoDao()
            .watchNetworkState(endpoint, hashCode, eid)
            .distinctUntilChanged()
        // firstOrNull stops collecting after one parsed value and returns null if the flow ends
        // empty. flowOn moves the query and the parsing onto the IO dispatcher.
        val result = ReloadTransformFlow(
            BodyFlow(cached),
            typeReference
        ).flowOn(
            api.ioDispatcher
        ).firstOrNull()

        // Can be null, which is why the collector is typed Any?.
        collector.emit(result)
    }
}
