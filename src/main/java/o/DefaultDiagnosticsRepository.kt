/*
 * Builds the diagnostics screen as three sections and publishes them as one list through a
 * StateFlow. Nothing is built until reset is first called. An accepted toggle commits its
 * preference and then calls reset, which rereads the preferences and package info and replaces the
 * whole list, so the rows always show what is stored.
 */
package o

import app.DiagnosticsSource
import app.MainApplication
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import common.ServiceLocator
import common.getBaseUrl
import core.AppEnvironment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The diagnostics screen's sections (app params, app info, settings); the values set on the screen are kept in the preferences file "diagnostics" under the key's name. */
class DefaultDiagnosticsRepository : DiagnosticsSource {
    /**
     * Empty until the first reset, so early collectors see no sections.
     */
    private val sections = MutableStateFlow<List<DiagnosticsSection>>(emptyList())

    private val preferences get() = ServiceLocator.sharedPreferences(PREFERENCES)

    override fun states(): StateFlow<List<DiagnosticsSection>> = sections

    /**
     * All three sections are rebuilt together. StateFlow drops the new list if it equals the
     * current one.
     */
    override fun reset() {
        sections.value = listOf(appParams(), appInfo(), settings())
    }

    /** Stores a Boolean or String value for the keys the screen lets the user set; false for any other key or value. */
    override fun toggle(key: DiagnosticsKey, value: Any?): Boolean {
        val editor = preferences.edit()
        // Only DsUrl with a String, or a switch key with a Boolean, is written. Any other pair,
        // such as DsUrl with true, returns false before touching the preferences or the sections.
        when {
            key == DiagnosticsKey.DsUrl && value is String -> editor.putString(key.name, value)
            key in SWITCHES && value is Boolean -> editor.putBoolean(key.name, value)
            else -> return false
        }
        // commit writes synchronously and reports whether it succeeded. The sections are rebuilt
        // either way, so the screen shows what is actually stored.
        val stored = editor.commit()
        reset()
        return stored
    }

    private fun appParams(): DiagnosticsSection {
        val defaultUrl = getBaseUrl()
        // The URL shown is the stored one whenever it exists, independent of the
        // OverrideDsUrlEnabled switch.
        val dsUrl = preferences.getString(DiagnosticsKey.DsUrl.name, null) ?: defaultUrl
        // Dropdown options: a default A and a stored B give [A, B]. With nothing stored both are
        // A, so the list is [A]; an empty default is dropped.
        return DiagnosticsSection("App params", listOf(
            DiagnosticsRow.ClickableRow(DiagnosticsKey.CreateDeviceStatusDoc, "Create DeviceStatus document"),
            DiagnosticsRow.CheckableRow(DiagnosticsKey.OverrideDsUrlEnabled, "Override DS URL", switch(DiagnosticsKey.OverrideDsUrlEnabled)),
            DiagnosticsRow.DropdownRow(DiagnosticsKey.DsUrl, "DS URL", dsUrl, listOf(defaultUrl, dsUrl).filter { it.isNotEmpty() }.distinct()),
        ))
    }

    private fun appInfo(): DiagnosticsSection {
        val context = ServiceLocator.context
        val environment = AppEnvironment.instance
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // A null versionName shows as empty, and Branding is filled only when the context is
        // MainApplication.
        return DiagnosticsSection("App info", listOf(
            DiagnosticsRow.DataRow(DiagnosticsKey.AppVersion, "Version", info.versionName ?: ""),
            DiagnosticsRow.DataRow(DiagnosticsKey.AppBranch, "Branch", environment.getBranch()),
            DiagnosticsRow.DataRow(DiagnosticsKey.AppBranding, "Branding", (context as? MainApplication)?.branding ?: ""),
            DiagnosticsRow.DataRow(DiagnosticsKey.AppBuildDate, "Build date", environment.getBuildDate()),
            DiagnosticsRow.DataRow(DiagnosticsKey.AppId, "App id", context.packageName),
            DiagnosticsRow.CheckableRow(DiagnosticsKey.ShowScan, "Show scan", switch(DiagnosticsKey.ShowScan)),
        ))
    }

    private fun settings(): DiagnosticsSection = DiagnosticsSection("Settings", listOf(
        DiagnosticsRow.CheckableRow(DiagnosticsKey.AdminMode, "Admin mode", switch(DiagnosticsKey.AdminMode)),
        DiagnosticsRow.ClickableRow(DiagnosticsKey.AppSettings, "App settings"),
        DiagnosticsRow.ClickableRow(DiagnosticsKey.ReloadNotifications, "Reload notifications"),
        DiagnosticsRow.ClickableRow(DiagnosticsKey.AppLogs, "App logs"),
        DiagnosticsRow.CheckableRow(DiagnosticsKey.DisableAppLock, "Disable app lock", switch(DiagnosticsKey.DisableAppLock)),
        DiagnosticsRow.CheckableRow(DiagnosticsKey.EnableDebugging, "Enable debugging", switch(DiagnosticsKey.EnableDebugging)),
    ))

    /**
     * A switch that was never set reads as false.
     */
    private fun switch(key: DiagnosticsKey): Boolean = preferences.getBoolean(key.name, false)

    companion object {
        const val PREFERENCES = "diagnostics"

        // toggle rejects a Boolean for any key not in this set, so each CheckableRow key must be
        // listed here.
        private val SWITCHES = setOf(
            DiagnosticsKey.OverrideDsUrlEnabled, DiagnosticsKey.ShowScan, DiagnosticsKey.AdminMode,
            DiagnosticsKey.DisableAppLock, DiagnosticsKey.EnableDebugging,
        )
    }
}
