package com.prirero.android.models

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.AppInfo
import common.AppSession
import common.DeviceIdentity
import common.DeviceInfo
import common.ErrorReporter
import common.ReflectionLoader
import common.RemoteUrlLoader

object DeviceStatus {

    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"

    private var defaultIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Does nothing while the session is inactive; otherwise reports for the session's current
     * event.
     */
    fun updateDeviceStatusDocument() {
        if (!AppSession.current().isActive) {
            return
        }
        requestDeviceStatus(AppSession.current().currentEvent())
    }

    /**
     * Runs in the background on the session scope and never throws to the caller. Any exception is
     * only passed to logWarning, and the response from send is closed straight away.
     */
    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        AppSession.scope.launch(defaultIoDispatcher) {
            try {
                val deviceStatusEndpoint = getDeviceStatusEndpoint(prireRoEvent)

                val remoteUrlLoader = createRemoteUrlLoader(deviceStatusEndpoint, emptyMap())
                remoteUrlLoader.send(getDeviceStatusParams()).close()
            } catch (e: Exception) {
                logWarning(e)
            }
        }
    }

    fun createRemoteUrlLoader(
        deviceStatusEndpoint: String,
        headers: Map<String, String>
    ): RemoteUrlLoader {
        return RemoteUrlLoader(deviceStatusEndpoint, headers)
    }

    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent): String {
        return nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)
    }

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
     * The result is the event base URL with "/log/app/status" appended.
     */
    fun nodeApiEventUrl(nodeUrl: String, eventId: String): String {
        // The event URL builder is resolved at runtime and invoked as a static method;
        // the underlying cause of a reflective failure is rethrown.
        val eventUrl = try {
            (ReflectionLoader.loadClass(
                View.MeasureSpec.getSize(0),
                32 - TextUtils.indexOf("", ""),
                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 6565).toChar()
            ) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventId) as String?
        } catch (e: Throwable) {
            // Reflective invocation wraps the builder's own exception, so its cause is rethrown to
            // keep the original exception type; other reflective failures are rethrown as they
            // are.
            throw e.cause ?: e
        }
        return eventUrl + DEVICES_STATUS_ENDPOINT
    }

    fun deviceLongName(): String = DeviceInfo.getDeviceLongName()

    fun udId(): String = DeviceIdentity.getUdid()

    fun appVersion(): String = AppInfo.versionName()

    fun osVersion(): String = DeviceInfo.getOsVersion()

    fun systemDefaultLocaleString(): String = DeviceInfo.getSystemDefaultLocaleString()

    /**
     * FOR TESTS ONLY.
     *
     * Allows for setting custom coroutine dispatchers when the use is for testing.
     */
    @JvmName("setIoDispatcher")
    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        defaultIoDispatcher = testIoDispatcher
    }

    fun logWarning(throwable: Throwable) {
        ErrorReporter.warn(throwable)
    }

    fun platformName(): String = "android"
}
