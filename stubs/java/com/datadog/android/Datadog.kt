package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

/**
 * Stand-in for Datadog's Android SDK entry point (the SDK is not served): only the members the app calls. It sends
 * nothing and needs no token: initialize keeps the configuration and starts its view tracking on the application (each
 * application it is given, as each test's application is a new one),
 * whose views go to the in-memory RUM monitor (com.datadog.android.rum.GlobalRum).
 */
object Datadog {
    @JvmStatic
    var configuration: Configuration? = null
        private set

    @JvmStatic
    fun initialize(context: Context, credentials: Credentials, configuration: Configuration, trackingConsent: TrackingConsent) {
        this.configuration = configuration
        configuration.viewTrackingStrategy?.register(context)
    }
}

/** Stand-in (see [Datadog]): the Datadog site the SDK would send to. */
enum class DatadogSite { US1, US3, US5, EU1, US1_FED }
