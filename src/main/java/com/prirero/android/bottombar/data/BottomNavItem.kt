/*
 * A bottom-navigation entry read from JSON whose optional badge count comes from a data source.
 * initBadge turns the badge's "ds" object into a DataSource, builds a loader for it, loads once,
 * then registers a local broadcast receiver so that matching reload broadcasts load again. Each
 * load sends its first result to the listener, tagged with the item's position. The receiver stays
 * registered until unregisterItemReload is called.
 */
package com.prirero.android.bottombar.data

import android.graphics.drawable.Drawable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import o.ReloadAwareConnectivity
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.ServiceLocator

data class BottomNavItem(
    @JsonProperty("_id") val id: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("img") val imgUrl: String = "",
    @JsonProperty("badge") val badgeNode: JsonNode? = null,
    @JsonProperty("actions") val actions: List<Map<String, Any?>> = ArrayList(),
) : Serializable {

    /**
     * Sent with every badge result so the listener can find the slot; it defaults to 0, so set it
     * before loads complete.
     */
    var position: Int = 0

    private var listener: OnBottomNavigationItemReload? = null

    var drawable: Drawable? = null
    var ds: DataSource? = null
    private var sourceLoader: SourceLoader? = null

    /**
     * Runs a fresh badge load each time a broadcast matching the item's reload triggers arrives.
     */
    private val badgesReceiver: ReloadAwareConnectivity = object : ReloadAwareConnectivity() {
        override fun onReloadTriggered() {
            updateBadgeFromDs()
        }
    }

    private fun registerItemReload(reloadTriggers: ReloadTriggers) {
        val broadcaster = LocalBroadcastManager.getInstance(ServiceLocator.context)
        broadcaster.registerReceiver(badgesReceiver, AppReloadFilter(reloadTriggers))
    }

    fun unregisterItemReload() {
        val broadcaster = LocalBroadcastManager.getInstance(ServiceLocator.context)
        broadcaster.unregisterReceiver(badgesReceiver)
    }

    fun initBadge(listener: OnBottomNavigationItemReload) {
        // Badges without a "ds" key get no listener, loader or receiver, so later reloads do
        // nothing.
        if (badgeNode?.get("ds") != null) {
            this.listener = listener
            val mapper = ObjectMapperFactory.objectMapper()
            val ds: DataSource? = mapper.convertValue(badgeNode.path("ds"), DataSource::class.java)
            this.ds = ds
            if (ds != null) {
                sourceLoader = SourceLoader.forDataSource(ds, id)
                // The first load runs before the receiver is registered, so the badge fills in
                // without waiting for a broadcast.
                updateBadgeFromDs()
                registerItemReload(ds.reloadTriggers)
            }
        }
    }

    // Loads the badge data source and reports the first result to the listener
    private fun updateBadgeFromDs() {
        ServiceLocator.provideAppScope().launch {
            // A missing loader makes the launched coroutine end without a callback.
            val sourceLoader = sourceLoader ?: return@launch
            sourceLoader.consumed.set(false)
            sourceLoader.espressoIdlingResource

            val observableLoadSource = sourceLoader.load<Badge>(false)

            // Only the first emission is used; an empty flow sends nothing to the listener.
            observableLoadSource.firstOrNull()?.let { response ->
                listener?.reloadBadge(
                    position,
                    response.badge,
                    response.displayEmptyBadge
                )
            }
        }
    }

    interface OnBottomNavigationItemReload {
        fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean)
    }

    companion object {
        private const val serialVersionUID = 8035436846343222708L
    }
}
