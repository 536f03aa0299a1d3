package com.prirero.android.ui.diagnostics

/** Screens the diagnostics screen can send the user to (its Navigation effect). */
enum class Destination {
    /** The system's settings page of this app. */
    Settings,

    /** The debug log (app.CodeEditText in a dialog). */
    AppLogs,

    /** The rebranding dialog (o.RebrandingDialog). */
    Rebranding,
}
