/*
 * Both aliases resolve at compile time to core.ApiClient, so values pass between them without
 * conversion.
 */
package api

// Names the files in this package use for the request facade, core.ApiClient (Kotlin callers).
typealias AgendaApi = core.ApiClient
typealias SECommonApi = core.ApiClient
