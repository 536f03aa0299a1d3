/*
 * Declares three DiagnosticsEffect subtypes: one carrying a message string, and two singleton
 * markers carrying no data.
 */
package o

/** The diagnostics view model's one-off effects besides Navigation: a notice to show, a notifications reload, a new DeviceStatus document. */
class MessageEvent(val message: String) : DiagnosticsEffect()

object ReloadNotificationsEvent : DiagnosticsEffect()

object DeviceStatusDocEvent : DiagnosticsEffect()
