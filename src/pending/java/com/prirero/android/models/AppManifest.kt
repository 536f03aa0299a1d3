package com.prirero.android.models

import android.os.Build
import common.AppInfo
import common.DeviceUtils
import common.NetworkUtils
import common.PrireRoApplication
import common.UdidProvider
import java.util.HashMap

data class AppManifest(
        val prireRoApplication: PrireRoApplication
) {

    /**
     * Built once when the object is created, so later changes to locale, IP address or branding
     * are not picked up. Being declared in the class body, it is left out of the data class
     * equals, hashCode and copy.
     */
    var manifestMap: HashMap<String, Any> = run {
        val manifest = HashMap<String, Any>()
        manifest["platform"] = "android"
        manifest["version"] = AppInfo.getVersion()
        manifest["bundle_id"] = prireRoApplication.packageName
        manifest["system_lang"] = DeviceUtils.getSystemIso639Language()
        manifest["system_locale"] = DeviceUtils.getSystemDefaultLocaleString()
        manifest["device"] = DeviceUtils.getDeviceLongName()
        manifest["branding"] = prireRoApplication.branding
        manifest["scheme"] = prireRoApplication.scheme
        manifest["device_type"] = "POD"
        manifest["device_id"] = UdidProvider.getUdid()
        manifest["device_serial"] = Build.SERIAL
        manifest["os_version"] = DeviceUtils.getOsVersion()
        manifest["ip_address"] = NetworkUtils.getIpAddress()

        return@run manifest
    }
}
