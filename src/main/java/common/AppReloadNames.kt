package common

// Names the files use for the reload receivers (Kotlin callers).
typealias ReloadTriggerReceiver = com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
typealias AppReloadReceiver = app.ReloadNotificationReceiver
