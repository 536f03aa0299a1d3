/*
 * Two package-local aliases, each exactly its target type.
 */
package datasource

// Names the files in this package use for the request facade, core.ApiClient, and the app's logger (Kotlin callers).
typealias ApiRepository = core.ApiClient
typealias ErrorReporter = common.AppLogger
