/*
 * Gives the request facade core.ApiClient the several names this package's files use, so every one
 * of those names denotes the same class and an instance passes between them unchanged. Only
 * LanguageProvider and ServiceApi name other types: the device locale and the event node's
 * Retrofit interface.
 */
package o

// Name the files in this package use for the request facade, core.ApiClient (Kotlin callers); o.ApiClient is a
// different, single-endpoint POST helper.
typealias RemoteRepository = core.ApiClient
typealias NoteRepository = core.ApiClient
typealias NotesRepository = core.ApiClient
typealias ConversationDataSource = core.ApiClient
typealias ApiRepository = core.ApiClient
// The holders the network tasks (o.GetCall, o.FormPostCall, o.LoadTpl*Task, o.FetchNetworkResult) name for it: its
// `api` is the event node's Retrofit interface.
typealias EventDataSource = core.ApiClient
typealias NetworkDataSource = core.ApiClient
typealias DataRepository = core.ApiClient
typealias LanguageProvider = common.DeviceLocale
typealias AttributeService = core.ApiClient

// The event node's Retrofit interface under the name the container's factories use.
typealias ServiceApi = PrireRoApi
