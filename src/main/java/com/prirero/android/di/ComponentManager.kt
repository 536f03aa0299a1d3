/*
 * Ties several app-wide services to the application's start and stop callbacks. onStart registers
 * a connectivity receiver, starts the web view event sink, begins usage tracking, observes the
 * event repository's live data and connects the socket manager. onStop undoes these, and also
 * releases the video player, clears the app lock and drops pending analytics before flushing. The
 * receiver and observer are fields, so the instances registered in onStart are the ones removed in
 * onStop.
 */
package com.prirero.android.di

import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.Observer
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.TimedEvent
import com.prirero.android.utils.analytics.events.UsageEvent
import o.AnalyticsTracker
import o.AppLifecycleListener
import o.BroadcastReceiverSystemInfoProvider
import o.ConnectivityReceiver
import o.LifecycleSource
import o.LogAttributes
import o.VideoPlayerRepository
import o.PrefStore
import o.AppLockState
import o.RumRawEvent
import o.SessionTracker
import app.SignalWebSocketManager
import app.webSocketManager
import core.EventRepository
import o.defaultWebViewEventSink
import o.WebViewEventSink

@Suppress("unused")
class ComponentManager private constructor(
    private val executor: AppScriptsExecutor
    , private val holder: EventRepository
    , private val webViewEventSink: WebViewEventSink
    , private val lastViewEventFile: SignalWebSocketManager
) : AppLifecycleListener {

    /**
     * The primary constructor is private, so outside code builds instances only through this one,
     * which takes every dependency from the LogAttributes factories.
     */
    @Suppress("unused")
    constructor() : this(
        executor = LogAttributes.appScriptsExecutor()
        , holder = LogAttributes.eventRepository()
        , webViewEventSink = LogAttributes.defaultWebViewEventSink()
        , lastViewEventFile = LogAttributes.webSocketManager()
    )

    /**
     * The emitted Boolean is ignored, so any emission runs the on-show app scripts. observeForever
     * delivers a value already held at once, so a run can happen right at onStart.
     */
    private val listener = Observer<Boolean> { executor.executeOnShowAppScripts() }

    private val receiver = ConnectivityReceiver(object : ConnectivityReceiver.Listener {
        override fun onIpAddressChanged(ipAddress: String) {
            RenderValues.putGlobal("ip_address", ipAddress)
        }

        // Repeats the connect step from the end of onStart, so a regained network connects the
        // socket again; reconnect is set only when connect leaves a web socket in place.
        override fun onConnected() {
            val controller = lastViewEventFile
            controller.connect(null)
            if (controller.webSocket != null) {
                controller.reconnect = true
            }
        }

        override fun onDisconnected() {}

        override fun onConnectionChanged() {}
    })

    override fun onCreate(owner: LifecycleSource) {}

    override fun onStart(owner: LifecycleSource) {
        val connectivityFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // onStop must unregister this same receiver; Android throws if it is unregistered without
        // having been registered.
        BroadcastReceiverSystemInfoProvider.Companion.appContext().registerReceiver(receiver, connectivityFilter)

        webViewEventSink.start()

        trackUsage()
        holder.liveData.observeForever(listener)
        RumRawEvent.AddError.report()
        val controller = lastViewEventFile
        controller.connect(null)
        if (controller.webSocket != null) {
            controller.reconnect = true
        }
    }

    override fun onResume(owner: LifecycleSource) {
        SessionTracker.instance.refresh()
    }

    override fun onPause(owner: LifecycleSource) {
        SessionTracker.instance.refresh()
    }

    override fun onStop(owner: LifecycleSource) {
        BroadcastReceiverSystemInfoProvider.Companion.appContext().unregisterReceiver(receiver)
        holder.liveData.removeObserver(listener)
        // If the repository was never set up this throws, and every later step of onStop,
        // including the socket disconnect and the analytics flush, is skipped.
        val repository = VideoPlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.release()
        webViewEventSink.stop()
        val timing = AppLockState.getInstance()
        PrefStore.remove("appLockTime")
        timing.locked = false

        trackUsage()
        val tracker = AnalyticsTracker.getInstance()
        tracker.pendingEvents.clear()
        tracker.currentEvent = null
        lastViewEventFile.disconnect("going in background!")
        AnalyticsTracker.getInstance().flush()
    }

    override fun onDestroy(owner: LifecycleSource) {}

    /**
     * Track usage Event while a current state is set.
     */
    private fun trackUsage() {
        // Runs on both start and stop, but starts a usage event only while the repository holds an
        // active event, the tracker accepts this event type and tracking is not paused.
        if (holder.activeEvent != null) {
            val tracker = AnalyticsTracker.getInstance()
            val event: TimedEvent = UsageEvent()
            if (AnalyticsTracker.canTrack(event) && !AnalyticsTracker.isPaused()) {
                tracker.startEvent(event)
            }
        }
    }
}
