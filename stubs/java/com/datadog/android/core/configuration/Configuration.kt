/*
 * In this stub, the builder setters only record their argument, and build copies them out.
 * Datadog.initialize here uses only the view tracking strategy, not the features or site.
 */
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite
import com.datadog.android.rum.tracking.ViewTrackingStrategy

/** Stand-in for the Datadog SDK's configuration (see com.datadog.android.Datadog): what the builder was given. */
class Configuration(
    val features: List<Boolean>,
    val site: DatadogSite,
    val firstPartyHosts: List<String>,
    val longTaskThresholdMs: Long,
    val trackInteractions: Boolean,
    val viewTrackingStrategy: ViewTrackingStrategy?,
) {
    class Builder(logsEnabled: Boolean, tracesEnabled: Boolean, crashReportsEnabled: Boolean, rumEnabled: Boolean) {
        private val features = listOf(logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled)
        private var site = DatadogSite.US1
        private var hosts = emptyList<String>()
        private var longTaskThresholdMs = 0L
        private var interactions = false
        private var strategy: ViewTrackingStrategy? = null

        fun trackInteractions() = apply { interactions = true }
        fun useSite(site: DatadogSite) = apply { this.site = site }
        fun setFirstPartyHosts(hosts: List<String>) = apply { this.hosts = hosts }
        fun trackLongTasks(longTaskThresholdMs: Long) = apply { this.longTaskThresholdMs = longTaskThresholdMs }
        fun useViewTrackingStrategy(strategy: ViewTrackingStrategy) = apply { this.strategy = strategy }
        fun build() = Configuration(features, site, hosts, longTaskThresholdMs, interactions, strategy)
    }
}

/** Stand-in for the Datadog SDK's credentials (see com.datadog.android.Datadog); kept, never sent. */
data class Credentials(val clientToken: String, val envName: String, val variant: String, val rumApplicationId: String?)
