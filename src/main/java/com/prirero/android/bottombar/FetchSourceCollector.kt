/*
 * Terminal collector that forwards every emitted nav-item list into the view model's navItems
 * through postValue.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector

internal class FetchSourceCollector(
    private val model: BottomNavigationViewModel
) : FlowCollector<List<BottomNavItem>> {
    override suspend fun emit(value: List<BottomNavItem>) {
        model.navItems.postValue(value)
    }
}
