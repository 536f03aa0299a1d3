/*
 * Builds a string-keyed map describing this app and the device it runs on, for the given
 * MainApplication. The values come from the application instance, AppInfo, DeviceUtils, Build and
 * Connectivity. They are read once, when the instance is constructed.
 */
package com.prirero.android.models

import android.os.Build
import app.MainApplication
import common.AppInfo
import o.Connectivity
import o.DeviceUtils
import java.util.HashMap

data class AppManifest(
        val prireRoApplication: MainApplication
) {

    /**
     * Filled in a run block during construction, so later changes in device or network state are
     * not reflected. Because the map is declared in the class body, it is left out of the data
     * class's equals, hashCode, toString and copy.
     */
    var manifestMap: HashMap<String, Any> = run {
        val manifest = HashMap<String, Any>()
        manifest["platform"] = "android"
        manifest["version"] = AppInfo.getVersion()
        manifest["bundle_id"] = prireRoApplication.packageName
        manifest["system_lang"] = DeviceUtils.getLanguage()
        manifest["system_locale"] = DeviceUtils.getLocale().toString()
        manifest["device"] = DeviceUtils.getDeviceName()
        manifest["branding"] = prireRoApplication.branding
        manifest["scheme"] = prireRoApplication.scheme
        manifest["device_type"] = "POD"
        manifest["device_id"] = prireRoApplication.udid
        manifest["device_serial"] = Build.SERIAL
        manifest["os_version"] = DeviceUtils.getVersionName()
        manifest["ip_address"] = Connectivity.getIpAddress()

        return@run manifest
    }
}
