/*
 * Wraps a downstream collector: each emission first fires refreshTrigger, then the list is
 * numbered and hooked through initBadges before being passed on unchanged in identity.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector

class ItemPositionCollector<T>(
    private val collector: FlowCollector<T>,
    private val model: BottomNavigationViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        model.refreshTrigger.sendNull()

        @Suppress("UNCHECKED_CAST")
        collector.emit(model.initBadges(value as List<BottomNavItem>) as T)
    }
}
