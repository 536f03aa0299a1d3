package com.prirero.android.ui.diagnostics

/**
 * Diagnostics row types.
* */

enum class DiagnosticsKey() {
    // App param
    CreateDeviceStatusDoc,
    /**
     * Toggles whether the DsUrl entry below replaces the default URL.
     */
    OverrideDsUrlEnabled,
    DsUrl,

    // App info
    AppVersion,
    AppBranch,
    AppCommit,
    AppBranding,
    AppBuildDate,
    AppId,
    ShowScan,

    // settings
    AdminMode,
    AppSettings,
    ReloadNotifications,
    AppLogs,
    DisableAppLock,
    EnableDebugging,
}
