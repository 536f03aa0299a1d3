/*
 * Flow decorator that collects its upstream list flow through an ItemPositionCollector, so every
 * list reaching the caller's collector is already positioned and badge-initialised.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemPositionFlow(
    private val flow: Flow<List<BottomNavItem>>,
    private val model: BottomNavigationViewModel
) : Flow<List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        flow.collect(ItemPositionCollector(collector, model))
    }
}
