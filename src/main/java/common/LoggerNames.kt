/*
 * Aliases several logger names to AppLogger; each is the same type, not a wrapper.
 */
package common

// Other names the files use for the app's logger (Kotlin callers); Java callers import common.AppLogger.
typealias ErrorReporter = AppLogger
typealias ErrorLogger = AppLogger
typealias Logger = AppLogger
typealias AppLog = AppLogger
typealias DebugLog = AppLogger
typealias PLogger = AppLogger
