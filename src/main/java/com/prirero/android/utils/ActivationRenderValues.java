/*
 * Collects a snapshot of app and device details into an ordered string-keyed map, read once when
 * the map is built. LinkedHashMap keeps the keys in the order they are put, so iteration always
 * yields app_id first and system_locale last. The map is built only from ServiceLocator,
 * ActivationNamesKt, DeviceInfo and AppEnvironment, plus a fixed version string.
 */
package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import common.DeviceInfo;
import common.ServiceLocator;
import core.AppEnvironment;
import o.ActivationNamesKt;

public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {

  public ActivationRenderValues() {
    super();
    String appId = ServiceLocator.INSTANCE.getContext().getPackageName();
    String brandingId = ActivationNamesKt.appBrand();
    String deviceModel = DeviceInfo.getDeviceModel();
    String os = DeviceInfo.getOs();
    String osVer = DeviceInfo.getOsVersion();
    // The version is a string literal, so it does not follow the installed build.
    String appVer = "2.14.1+1";
    String deviceId = AppEnvironment.getInstance().getDeviceId();
    String systemLang = DeviceInfo.getSystemLanguage();
    String systemLocale = DeviceInfo.getSystemLocale();


    // Later changes in the environment do not reach an existing instance.
    this.put("app_id", appId);
    this.put("branding_id", brandingId);
    this.put("device_model", deviceModel);
    this.put("os", os);
    this.put("os_version", osVer);
    this.put("app_version", appVer);
    this.put("device_id", deviceId);
    this.put("system_lang", systemLang);
    this.put("system_locale", systemLocale);
  }

}
