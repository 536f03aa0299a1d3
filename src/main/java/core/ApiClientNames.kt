/*
 * Every alias here is the same core.ApiClient type, so they are interchangeable at compile time.
 */
package core

// Other names the files use for the request facade, core.ApiClient (Kotlin callers).
typealias HttpClient = ApiClient
typealias CloudClient = ApiClient
typealias ApiService = ApiClient
typealias AppRepository = ApiClient
typealias AgendaDataSource = ApiClient
