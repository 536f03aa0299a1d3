/*
 * Type aliases: each name is exactly the class named on its right.
 */
package common

// Names the files use for the reload receivers (Kotlin callers).
typealias ReloadTriggerReceiver = o.ReloadAwareConnectivity
typealias AppReloadReceiver = app.ReloadNotificationReceiver
