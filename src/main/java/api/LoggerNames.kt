package api

// Name the files in this package use for the app's logger, common.AppLogger (Kotlin callers).
typealias ErrorReporter = common.AppLogger
