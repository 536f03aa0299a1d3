/*
 * Events pass through a single process-wide shared flow with no replay, so collectors get only
 * events sent while they are collecting. send never suspends, so it can be called from any thread
 * or from non-suspending code. Events sent while nobody collects are lost.
 */
package com.prirero.android.appscripts

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app-events bus: app scripts answer with events ({method, params}: openNav, presentNav, steps, ...) that are
 * sent here; the screens that run them collect [events].
 */
object AppEvents {
    private val flow = MutableSharedFlow<Map<String, Any?>>(extraBufferCapacity = 64)

    @JvmStatic
    val events: SharedFlow<Map<String, Any?>> = flow.asSharedFlow()

    /** Sends one event; it is dropped only if 64 events are already waiting for slow collectors. */
    @JvmStatic
    fun send(event: Map<String, Any?>) {
        flow.tryEmit(event)
    }
}
