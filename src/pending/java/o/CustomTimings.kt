/*
 * Provides a single shared ViewDuration instance that adds nothing of its own.
 */
package o

object CustomTimings : ViewDuration()
