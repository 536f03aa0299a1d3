/*
 * Keeps the bottom bar's items, selected position and badge events, and reloads the items when a
 * local broadcast matches the data source's reload triggers. Setting sourceLoader registers
 * itemReceiver; on receipt, the current items' reload hooks are dropped and the loader reloads.
 * initBadges numbers the items and gives each this view model as its reload callback, so
 * reloadBadge can turn badge counts into Show or Remove events. onCleared detaches the receiver
 * and the item hooks.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.util.Pair
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bayer.ph.bayerspotme.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.models.ds.SourceLoader
import o.ActionProcessor
import o.LiveDataBase
import common.ServiceLocator
import common.AppLogger
import common.SingleLiveEvent

class BottomNavigationViewModel(private val localBroadcaster: LocalBroadcastManager = LocalBroadcastManager.getInstance(ServiceLocator.context)) : ViewModel(), BottomNavItem.OnBottomNavigationItemReload {
    data class BadgeEvent(val event: Event, val position: Int, val value: Int = 0) {
        enum class Event { Show, Remove }
    }

    /**
     * Reading sourceLoader before its first assignment throws, since this is lateinit;
     * itemReceiver is registered only once a loader is set.
     */
    private lateinit var loader: SourceLoader
    var sourceLoader: SourceLoader
        get() = loader
        set(value) {
            loader = value
            // Re-registered on every new loader, so the receiver is kept once, with its triggers.
            localBroadcaster.unregisterReceiver(itemReceiver)
            localBroadcaster.registerReceiver(itemReceiver, AppReloadFilter(value.dataSource.reloadTriggers))
        }
    var selectedTabPosition = 0

    val navItems = LiveDataBase<List<BottomNavItem>>()

    val refreshTrigger = SingleLiveEvent<Void>()
    var badgeEvents = LiveDataBase<BadgeEvent>()

    /**
     * Mutates and returns the same list: each item gets this view model as its reload callback,
     * then its index, so the third item gets position 2.
     */
    fun initBadges(items: List<BottomNavItem>): List<BottomNavItem> =
        items.onEachIndexed { index, navItem ->
            navItem.apply {
                initBadge(this@BottomNavigationViewModel)
                position = index
            }
        }

    companion object {
        /**
         * Companion state is shared by every instance of this view model and is not reset when one
         * is cleared.
         */
        var selectedTabId = R.id.fragment_home

        val navDirectionsCache = HashMap<Int, NavDirectionsType>()

        val tabIdsByPosition = mapOf(
            0 to R.id.fragment_home,
            1 to R.id.fragment_bottom_1,
            2 to R.id.fragment_bottom_2,
            3 to R.id.fragment_bottom_3,
            4 to R.id.fragment_bottom_4
        )

        /**
         * Adds a "_tab_id" param holding the item's position (position 1 gives "1") to each action
         * map, then processes that map.
         */
        @JvmStatic
        fun addTabIdToActions(bottomNavItem: BottomNavItem) = bottomNavItem.actions.forEach { actionMap ->
            PrireRoFunction.addParam(actionMap, Pair("_tab_id", "${bottomNavItem.position}"))

            ActionProcessor.process(actionMap)
        }
    }

    private val itemReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            AppLogger.log("update received")

            unregisterItemReloads()

            sourceLoader.reload(false)
        }
    }

    fun unregisterItemReloads() {
        navItems.value.orEmpty().forEach(BottomNavItem::unregisterItemReload)
    }

    public override fun onCleared() {
        super.onCleared()

        localBroadcaster.unregisterReceiver(itemReceiver)

        unregisterItemReloads()
    }

    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        // A value of 0 or less removes the badge unless displayEmptyBadge is set; value 0 with the
        // flag, or value 3, shows the badge with that value.
        if (value <= 0 && !displayEmptyBadge)
            badgeEvents.setValue(BadgeEvent(BadgeEvent.Event.Remove, position))
        else {
            badgeEvents.setValue(BadgeEvent(BadgeEvent.Event.Show, position, value))
        }
    }
}
