/*
 * Both aliases only rename existing types and add no behaviour.
 */
package core

// Name the files in this package use for the app-events bus (Kotlin callers).
typealias AppEvents = com.prirero.android.appscripts.AppEvents
typealias EspressoIdlingHandler = common.LoadingIdlingResource
