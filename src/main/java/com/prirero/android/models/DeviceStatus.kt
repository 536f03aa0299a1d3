/*
 * Reports this device's platform, model, id, app version, OS version and locale to the status
 * endpoint of the active event. updateDeviceStatusDocument goes on only when EventSession has an
 * active event. requestDeviceStatus then launches on the app scope, builds the URL from the
 * event's node URL and id, and sends the params map through RemoteUrlLoader. Exceptions thrown
 * while sending are caught and passed to ErrorReporter as warnings, so they never reach the
 * caller. The dispatcher is one mutable field shared by every request, and setIoDispatcher can
 * replace it.
 */
package com.prirero.android.models

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.MainApplication
import common.AppInfo
import common.DeviceInfo
import common.ErrorReporter
import common.EventSession
import common.NodeUrls
import common.ServiceLocator
import o.RemoteUrlLoader
import okhttp3.Headers.Companion.toHeaders

object DeviceStatus {

    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"

    private var defaultIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    fun updateDeviceStatusDocument() {
        // With no active event the call returns quietly and nothing is sent.
        if (!EventSession.getInstance().hasActiveEvent()) {
            return
        }
        requestDeviceStatus(EventSession.getInstance().activeEvent())
    }

    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        // Returns at once without waiting; the request runs on whichever dispatcher is set at
        // launch time.
        ServiceLocator.appScope.launch(defaultIoDispatcher) {
            try {
                val deviceStatusEndpoint = getDeviceStatusEndpoint(prireRoEvent)

                val remoteUrlLoader = createRemoteUrlLoader(deviceStatusEndpoint, emptyMap())
                // The response is closed right away without being read, because only the act of
                // sending matters here.
                RemoteUrlLoader.execute(remoteUrlLoader.toRequest(getDeviceStatusParams())).close()
            } catch (e: Exception) {
                logWarning(e)
            }
        }
    }

    fun createRemoteUrlLoader(
        deviceStatusEndpoint: String,
        headers: Map<String, String>
    ): RemoteUrlLoader {
        // The map becomes OkHttp headers; requestDeviceStatus passes an empty map, so no extra
        // headers are sent.
        return RemoteUrlLoader(deviceStatusEndpoint, headers.toHeaders())
    }

    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent): String {
        return nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)
    }

    /**
     * Values are read fresh on each call, so a changed locale or app version shows up in the next
     * report.
     */
    fun getDeviceStatusParams(): HashMap<String, String> {
        val paramsMap = HashMap<String, String>()
        paramsMap["platform"] = platformName()
        paramsMap["device"] = deviceLongName()
        paramsMap["device_id"] = udId()
        paramsMap["app_version"] = appVersion()
        paramsMap["os_version"] = osVersion()
        paramsMap["system_locale"] = systemDefaultLocaleString()
        return paramsMap
    }

    /**
     * The suffix is added to whatever NodeUrls.nodeApi returns: a base of "X" gives
     * "X/log/app/status".
     */
    fun nodeApiEventUrl(nodeUrl: String, eventId: String): String {
        // The event URL builder can't be resolved from the stripped class table: NodeUrls builds it.
        val eventUrl = NodeUrls.nodeApi(nodeUrl, eventId)
        return eventUrl + DEVICES_STATUS_ENDPOINT
    }

    fun deviceLongName(): String = DeviceInfo.getDeviceLongName()

    fun udId(): String = MainApplication.getInstance().udid

    fun appVersion(): String = AppInfo.getVersion()

    fun osVersion(): String = DeviceInfo.getOsVersion()

    fun systemDefaultLocaleString(): String = DeviceInfo.getSystemDefaultLocaleString()

    /**
     * FOR TESTS ONLY.
     *
     * Allows for setting custom coroutine dispatchers when the use is for testing.
     */
    @JvmName("setIoDispatcher")
    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        // This only affects requests launched after the call; ones already running keep their
        // dispatcher.
        defaultIoDispatcher = testIoDispatcher
    }

    fun logWarning(throwable: Throwable) {
        ErrorReporter.warn(throwable)
    }

    /**
     * Sent as the "platform" value in every status report.
     */
    fun platformName(): String = "android"
}
