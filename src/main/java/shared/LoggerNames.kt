package shared

// Names the files in this package use for the app's logger, common.AppLogger (Kotlin callers).
typealias ErrorReporter = common.AppLogger
typealias ErrorLogger = common.AppLogger
typealias Logger = common.AppLogger
typealias AppLog = common.AppLogger
typealias AppLogger = common.AppLogger
typealias DebugLog = common.AppLogger
