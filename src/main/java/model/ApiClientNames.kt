package model

// Name the files use for the request facade, core.ApiClient (Kotlin callers).
typealias ModelSource = core.ApiClient
