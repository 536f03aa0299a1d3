/*
 * A process-wide flag that starts false; Java sees it as a plain static field.
 */
package app

/** Whether the Joda time-zone provider and the time-zone change receiver are set up in this process. */
object TimeZoneInit {
    @JvmField
    var initialized = false
}
