/*
 * Logs a failure through an invoke operator scoped to a nav-item collector; nothing is emitted
 * afterward.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector
import common.AppLogger

internal class FetchSourceErrorLogger {
    suspend inline operator fun FlowCollector<List<BottomNavItem>>.invoke(throwable: Throwable) {
        AppLogger.error(throwable)
    }
}
