package o

// Name the files in this package use for the request facade, core.ApiClient (Kotlin callers); o.ApiClient is a
// different, single-endpoint POST helper.
typealias RemoteRepository = core.ApiClient
typealias NoteRepository = core.ApiClient
typealias NotesRepository = core.ApiClient
typealias ConversationDataSource = core.ApiClient
typealias ApiRepository = core.ApiClient
