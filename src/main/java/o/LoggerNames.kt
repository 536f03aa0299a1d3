/*
 * Six alias names all refer to one logger class, so code using any of them calls the same type
 * with identical behaviour.
 */
package o

// Names the files in this package use for the app's logger, common.AppLogger (Kotlin callers). o.ErrorReporter and
// o.Logger are other classes: callers that log through those names import common.ErrorReporter / common.Logger.
typealias ErrorLogger = common.AppLogger
typealias AppLogger = common.AppLogger
typealias AppLog = common.AppLogger
typealias DebugLog = common.AppLogger
typealias InternalLogger = common.AppLogger
typealias DebugLogger = common.AppLogger
