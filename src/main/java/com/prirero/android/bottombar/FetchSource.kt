/*
 * Loads the bottom navigation items for a view model from its source loader's data source and
 * passes them into the view model. An Enum source is converted in place. Otherwise, if the
 * repository has an event, a JavaScript source may first run locally through a matching
 * NavigationAction; if that yields nothing, a GET goes to a node API URL or a POST goes to a
 * script URL. Both request types read through the source cache, which is keyed by URI, a params
 * hash and the event's appEIDPID. The chosen flow is wrapped in ItemPositionFlow, which sends
 * errors to FetchSourceErrorLogger and values to FetchSourceCollector.
 */
package com.prirero.android.bottombar

import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.NavigationAction
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import java.util.Locale
import kotlin.math.sign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import o.AppLog
import common.NodeUrls

/**
 * This suspends until the combined flow finishes, because collect runs inside it. Exceptions
 * thrown while the flow is being chosen (unknown type or method) escape before the catch operator
 * is attached.
 */
internal suspend fun fetchSource(viewModel: BottomNavigationViewModel) {
    val loader = viewModel.sourceLoader
    // The flag is cleared first so that each fetch starts unconsumed; most branches below later
    // call markConsumed.
    loader.consumed.set(false)
    loader.espressoIdlingResource
    // cached results are used by default
    val useCache = true

    // Exactly one source flow is chosen. It is typed Any? because local results, cached parses and
    // downloads are handled as untyped values and are cast only at the end.
    val flow: Flow<Any?> = when {
        loader.dataSource.sourceType == DataSource.Type.Enum -> {
            // The anonymous TypeReference keeps the element type for conversion. Because
            // markConsumed runs in also, it fires when the flow is built, before anything is
            // collected.
            flow<List<BottomNavItem>> { emitConvertedSource(loader, object : TypeReference<List<BottomNavItem>>() {}) }
                .flowOn(loader.dispatcher).also { loader.markConsumed() }
        }

        // Without an event there is no node URL or eid to build a request from, so an empty flow
        // is used and nothing reaches the collector.
        !loader.repository.isEventInitialized -> emptyFlow<Any?>().also { loader.markConsumed() }
        else -> {
            val event = loader.repository.event

            // This stays null unless local execution returns a List. Any other result becomes null
            // through the safe cast, which sends control to the remote path.
            var localResult: List<*>? = null
            if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
                val appScriptExecutor = loader.localAppScriptExecutor
                // The cast assumes the rendered params form a Map<String, Any>. The rendered
                // jsPath becomes the path that is matched against actions.
                val appScriptInfo = AppScriptInfo(loader.getRenderedString(loader.dataSource.jsPath), loader.getRenderedParams() as Map<String, Any>)
                if (appScriptExecutor.repository.isEventInitialized && appScriptExecutor.configurationManager.isLocalExecutionEnabled()) {
                    // Only a NavigationAction whose path equals the rendered script path runs
                    // locally; if none matches, the request goes to the server.
                    val action = NavigationAction.values().firstOrNull { it.path == appScriptInfo.path }
                    if (action != null) {
                        // runCatching keeps a failing local handler from ending the fetch: the
                        // exception is logged, localResult stays null, and the remote request is
                        // tried.
                        localResult = runCatching {
                            action.handleSourceLoad(
                                appScriptExecutor.repository.event!!,
                                appScriptInfo,
                                appScriptExecutor.trHelper,
                                appScriptExecutor.configurationManager
                            )
                        }.onFailure {
                            AppLog.log("Exception in executeSourceLoadLocally: $it")
                        }.getOrNull() as? List<*>
                    }
                }
            }

            // A local result is emitted once, as is, and no request or cache lookup happens.
            if (localResult != null) flowOf(localResult)
            else {
                // Headers are rendered once and shared by both request types.
                val headers = loader.getRenderedHeaders()
                val method: String
                val params: Map<String, Any?>?
                val uri: String
                when (loader.dataSource.sourceType) {
                    DataSource.Type.URL -> {
                        // A missing method becomes an empty string, which falls to the
                        // unknown-method branch below. For example, "get" becomes "GET" after
                        // upper-casing.
                        method = (loader.dataSource.method ?: "").uppercase(Locale.getDefault())
                        val nodeUrl = event.nodeUrl
                        val eid = event.eid
                        // the URL builder is looked up at runtime
                        // The node API URL builder can't be resolved from the stripped class table: NodeUrls builds it.
                        val baseUrl = NodeUrls.nodeApi(nodeUrl, eid)
                        // The rendered sourceUrl is appended directly to the base, with no
                        // separator inserted between them.
                        uri = baseUrl + loader.getRenderedString(loader.dataSource.sourceUrl)
                        // URL sources send no body params, and their GET cache rows below use 0 as
                        // the params hash.
                        params = null
                    }
                    DataSource.Type.JavaScript -> {
                        val nodeUrl = event.nodeUrl
                        val eid = event.eid
                        val jsPath = loader.getRenderedString(loader.dataSource.jsPath)
                        // Same reflective call with the script path as a third argument; here the
                        // result is cast to non-null String.
                        // The app script URL builder can't be resolved from the stripped class table: NodeUrls builds it.
                        uri = NodeUrls.script(nodeUrl, eid, jsPath)
                        params = loader.getRenderedParams()
                        // Script sources are always sent as POST, with the rendered params as the
                        // body.
                        method = "POST"
                    }
                    else -> {
                        // markConsumed runs before the throw. The exception leaves fetchSource
                        // itself, because the catch below is not yet attached.
                        loader.markConsumed()
                        throw IllegalStateException("Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}")
                    }
                }

                when (method) {
                    "GET" -> {
                        val repository = loader.repository
                        // useCache is fixed to true, so this cached path is the one taken.
                        val remote: Flow<Any?> = if (useCache) {
                            // An empty appEIDPID is used as the key part when the repository has
                            // no event.
                            var appEIDPID = ""
                            if (repository.isEventInitialized) {
                                appEIDPID = repository.event.appEIDPID
                            }
                            val reference = BottomNavItemListWrite()
                            // distinctUntilChanged drops repeated emissions of the same cache row,
                            // so an identical payload is not parsed and passed on twice.
                            val cached = repository.database.sourceCacheDao().watchNetworkState(uri, 0, appEIDPID).distinctUntilChanged()
                            // onStart runs refreshCache before the cache flow is collected.
                            // Parsing runs on the repository dispatcher because flowOn applies to
                            // the operators above it.
                            repository.cachedPayloads(cached)
                                .map { repository.parse(it, reference) }
                                .flowOn(repository.dispatcher)
                                .onStart { repository.refreshCache(uri, headers, useCache) }
                        } else {
                            val reference = object : TypeReference<List<BottomNavItem>>() {}
                            flow<Any?> { emit(repository.download(uri, headers, useCache, reference)) }
                                .catch {
                                    // on failure the last cached value is emitted, if any
                                    var appEIDPID = ""
                                    if (repository.isEventInitialized) {
                                        appEIDPID = repository.event.appEIDPID
                                    }
                                    val cachedReference = object : TypeReference<List<BottomNavItem>>() {}
                                    val cached = repository.database.sourceCacheDao().watchNetworkState(uri, 0, appEIDPID).distinctUntilChanged()
                                    emit(
                                        repository.cachedPayloads(cached)
                                            .map { repository.parse(it, cachedReference) }
                                            .flowOn(repository.dispatcher)
                                            .firstOrNull()
                                    )
                                }
                                .flowOn(repository.dispatcher)
                        }
                        // markConsumed is called for each emitted value, not only the first.
                        remote.onEach { loader.markConsumed() }
                    }

                    "POST" -> {
                        val repository = loader.repository
                        // A URL source whose method is POST reaches here with null params and
                        // sends an empty map.
                        val requestParams = repository.prepareParams(params ?: emptyMap())
                        val remote: Flow<Any?> = if (useCache) {
                            // The hash of the prepared params separates cache rows for the same
                            // URI, so requests with equal params share one row.
                            val paramsHash = requestParams.hashCode()
                            var appEIDPID = ""
                            if (repository.isEventInitialized) {
                                appEIDPID = repository.event.appEIDPID
                            }
                            val reference = BottomNavItemListRead()
                            val cached = repository.database.sourceCacheDao().watchNetworkState(uri, paramsHash, appEIDPID).distinctUntilChanged()
                            repository.cachedPayloads(cached)
                                .map { repository.parse(it, reference) }
                                .flowOn(repository.dispatcher)
                                .onStart { repository.refreshCache(uri, requestParams, headers, useCache) }
                        } else {
                            val reference = object : TypeReference<List<BottomNavItem>>() {}
                            // This path is only reached when useCache is false. On download
                            // failure, the catch emits at most one cached parse, taken through
                            // firstOrNull.
                            flow<Any?> { emit(repository.download(uri, requestParams, headers, useCache, reference)) }
                                .catch {
                                    // on failure the last cached value is emitted, if any
                                    var appEIDPID = ""
                                    if (repository.isEventInitialized) {
                                        appEIDPID = repository.event.appEIDPID
                                    }
                                    val cachedReference = object : TypeReference<List<BottomNavItem>>() {}
                                    val cached = repository.database.sourceCacheDao()
                                        .watchNetworkState(uri, requestParams.hashCode(), appEIDPID).distinctUntilChanged()
                                    emit(
                                        repository.cachedPayloads(cached)
                                            .map { repository.parse(it, cachedReference) }
                                            .flowOn(repository.dispatcher)
                                            .firstOrNull()
                                    )
                                }
                        }
                        // As with GET, every value that passes through calls markConsumed.
                        remote.onEach { loader.markConsumed() }
                    }
                    else -> {
                        loader.markConsumed()
                        // markConsumed runs before the throw, so the loader is marked even though
                        // this exception escapes fetchSource uncaught.
                        throw IllegalStateException("Unknown method type for: ${loader.docId}")
                    }

                }
            }
        }
    }

    (@Suppress("UNCHECKED_CAST") ItemPositionFlow(flow.distinctUntilChanged() as Flow<List<BottomNavItem>>, viewModel)
        .catch { with(FetchSourceErrorLogger()) { invoke(it) } }
        .collect(FetchSourceCollector(viewModel))
    )
}
