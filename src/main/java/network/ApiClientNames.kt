package network

// Name the files in this package use for the request facade, core.ApiClient (Kotlin callers).
typealias ApiClient = core.ApiClient
