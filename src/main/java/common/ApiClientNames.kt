/*
 * Aliases only: every name here is the same core.ApiClient type, so a change to that class reaches
 * all of them.
 */
package common

// Other names the files use for the request facade, core.ApiClient (Kotlin callers).
typealias ApiClient = core.ApiClient
typealias HttpClient = core.ApiClient
typealias RequestClient = core.ApiClient
typealias PrireRoClient = core.ApiClient
typealias DataRepository = core.ApiClient
typealias SourceRepository = core.ApiClient
typealias AgendaRepository = core.ApiClient
typealias RemoteDataSource = core.ApiClient
