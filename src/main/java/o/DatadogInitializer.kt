package o

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import java.util.Locale

/**
 * Starts logging, tracing, crash reporting and RUM through the Datadog SDK, and adds attributes
 * that RUM events carry.
 */
class DatadogInitializer : ConfigurationInitializer {

    override fun read() {
        // Each feature flag turns one SDK feature on, and build() is called only when passed to
        // initialize.
        val configuration = Configuration.Builder(
            logsEnabled = true,
            tracesEnabled = true,
            crashReportsEnabled = true,
            rumEnabled = true
        )
            .trackInteractions()
            // note that this is independent of the datadog configuration env
            // variable that is passed to the initialize method
            .useSite(DatadogSite.US1)
            // these are *our* hosts that required adding the custom HTTP headers
            // to the request from the Datadog SDK.
            .setFirstPartyHosts(listOf("events-app.example", "events-app-stage.example", "events-app-dev.example", "tryevents-app.example"))
            // all the long tasks running from 500 ms on the UI
            .trackLongTasks(longTaskThresholdMs = 500)
            .useViewTrackingStrategy(
                // activity and support fragment predicates
                MixedViewTrackingStrategy(
                    true,
                    ActivityViewPredicate(),
                    PrepareDataPredicate()
                )
            )

        val environment = when {
            "".contains("stage") -> "stage"
            "".contains("trial") -> "trial"
            "".contains("dev") -> "dev"
            else -> "prod"
        }

        // Tracking consent is granted at initialize, so data is sent right away without waiting
        // for a consent prompt.
        val credentials = Credentials(
            clientToken = "<DATADOG_CLIENT_TOKEN>",
            envName = environment,
            variant = "",
            rumApplicationId = "<DATADOG_RUM_APPLICATION_ID>"
        )

        Datadog.initialize(
            context = DeviceInfoProvider.context as Context,
            credentials = credentials,
            configuration = configuration.build(),
            trackingConsent = TrackingConsent.GRANTED
        )

        // registerIfAbsent keeps a monitor that is already registered, so calling read twice does
        // not replace it.
        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())
        // These attributes are added after initialize and the monitor are in place.
        GlobalRum.addAttribute("branding", "northwind")
        GlobalRum.addAttribute("isJailbroken", DeviceInfoProvider.isDeviceJailbroken())
        GlobalRum.addAttribute("locale", Locale.getDefault().toLanguageTag())
    }

}
