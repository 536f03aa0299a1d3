/*
 * Loads the participant list for a meeting document's source loader and passes the first result to
 * the presenter. run picks a flow by data source type. Enum converts the inline source. JavaScript
 * first tries a local script run. Otherwise a GET or POST request is built and its result is
 * watched through the cache database. Every branch ends in a flow of string-keyed map lists, built
 * with the shared Jackson objectMapper, and only its first emission is used. The loader's consumed
 * flag is reset at the start and marked through markConsumed as branches finish or give up.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import common.NodeUrls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class SourceLoadCoroutine(
    private val presenter: NewMeetingPresenter,
    private val key: String
) {
    /**
     * The doc must be non-null and a MeetingNavDoc, or the cast throws. If the participants have
     * no sourceLoader, nothing happens and the presenter is not called.
     */
    suspend fun run() {
        (presenter.doc!! as MeetingNavDoc)
            .participants
            .sourceLoader
            ?.let { loader ->
                loader.consumed.set(false)
                loader.espressoIdlingResource
                // This is fixed to true, so both GET and POST build the cache-backed flow.
                val useCache = true

                // A null or empty flow yields a null list at the end, so the presenter is not
                // called.
                val flow: Flow<List<Map<String, Any?>>?>? =
                    if (loader.dataSource.sourceType == DataSource.Type.Enum) {
                        val reference = MappedListType()
                        // For inline data the loader is marked consumed before the flow is even
                        // collected.
                        loader.markConsumed()
                        flow<List<Map<String, Any?>>?> {
                            // convertValue reshapes the inline source object into the list-of-maps
                            // type named by MappedListType.
                            emit(DataSourceRepository.objectMapper.convertValue(loader.dataSource.source, reference))
                        }.flowOn(loader.dispatcher)
                    } else {
                        // A missing event means no remote or script URL can be built, so the load
                        // stops here with an empty flow.
                        val event = loader.repository.eventOrNull()
                        if (event == null) {
                            loader.markConsumed()
                            emptyFlow()
                        } else {
                            val clientResult: List<Map<String, Any?>>? =
                                if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
                                    // The JavaScript type runs the script on the device first. A
                                    // non-null result is used directly and no network request is
                                    // made.
                                    loader.localAppScriptExecutor.executeSourceLoadLocally(
                                        AppScriptInfo(
                                            loader.getRenderedString(loader.dataSource.jsPath),
                                            loader.getRenderedParams() as Map<String, Any>
                                        )
                                    )
                                } else {
                                    null
                                }

                            if (clientResult != null) {
                                flowOf(clientResult)
                            } else {
                                // Headers are rendered once and shared by whichever request method
                                // is chosen below.
                                val headers = loader.getRenderedHeaders()

                                // These are assigned in each when branch. The else branch throws,
                                // which lets the compiler accept them as definitely assigned.
                                val method: String
                                val url: String
                                val params: Map<String, Any?>?
                                when (loader.dataSource.sourceType) {
                                    // This is reached only when the local script run returned
                                    // null. The script is then called remotely by POSTing the
                                    // rendered params.
                                    DataSource.Type.JavaScript -> {
                                        val nodeUrl = event.nodeUrl
                                        val eid = event.eid
                                        val jsPath = loader.getRenderedString(loader.dataSource.jsPath)
                                        // The URL helper class can't be resolved from the stripped class table: NodeUrls builds it.
                                        url = NodeUrls.script(nodeUrl, eid, jsPath)
                                        params = loader.getRenderedParams()
                                        method = "POST"
                                    }
                                    DataSource.Type.URL -> {
                                        // A null method becomes an empty string, which matches
                                        // neither GET nor POST and ends in the error below. For
                                        // example, "get" becomes "GET".
                                        method = loader.dataSource.method.orEmpty().uppercase()
                                        val nodeUrl = event.nodeUrl
                                        val eid = event.eid
                                        // The URL helper class can't be resolved from the stripped class table: NodeUrls builds it.
                                        val baseUrl = NodeUrls.nodeApi(nodeUrl, eid)
                                        // The rendered sourceUrl is appended as is, so it must
                                        // form a valid path after the node API base.
                                        url = baseUrl + loader.getRenderedString(loader.dataSource.sourceUrl)
                                        params = null
                                    }
                                    else -> {
                                        loader.markConsumed()
                                        // error throws IllegalStateException out of run, after the
                                        // loader has been marked consumed.
                                        error("Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}")
                                    }
                                }

                                when (method) {
                                    "GET" -> {
                                        val repository = loader.repository
                                        // The cached branch watches the cache row for this URL,
                                        // with 0 as the params key for GET, under the event's
                                        // appEIDPID. onStart runs fetchGet before the cache flow
                                        // is collected.
                                        val listFlow: Flow<List<Map<String, Any?>>?> = if (useCache) {
                                            val currentEvent = repository.eventOrNull()
                                            // The event is read again here. If it is unset, the
                                            // cache key uses an empty appEIDPID.
                                            val appEIDPID = if (currentEvent != null) currentEvent.appEIDPID else ""
                                            val reference = MappedListType()
                                            val cached = repository.cacheDatabase.cacheDao()
                                                .watchNetworkState(url, 0, appEIDPID)
                                                .distinctUntilChanged()
                                            // CachedDataFlow adapts the distinct cache emissions.
                                            // MappedListFlow then converts each one to the list
                                            // type.
                                            MappedListFlow(DataSourceRepository.CachedDataFlow(cached), reference)
                                                .flowOn(repository.dispatcher)
                                                .onStart { repository.fetchGet(url, headers, useCache) }
                                        } else {
                                            val reference = MappedListType()
                                            flow<List<Map<String, Any?>>?> {
                                                emit(
                                                    DataSourceRepository.objectMapper.convertValue(
                                                        repository.fetchGet(url, headers, useCache),
                                                        reference
                                                    )
                                                )
                                            }
                                                .catch { e -> repository.handleFailure(url, e) }
                                                .flowOn(repository.dispatcher)
                                        }
                                        // Each list that reaches the collector marks the loader
                                        // consumed before it is passed on.
                                        listFlow.onEach { loader.markConsumed() }
                                    }
                                    "POST" -> {
                                        val repository = loader.repository
                                        // A URL-type source has null params, so a POST to it
                                        // prepares an empty map.
                                        val preparedParams = repository.prepareParams(params ?: emptyMap())
                                        val listFlow: Flow<List<Map<String, Any?>>?> = if (useCache) {
                                            // Hashing the prepared params keys the cache by
                                            // request body, so the same URL with different params
                                            // maps to separate cache rows.
                                            val paramsHash = preparedParams.hashCode()
                                            val currentEvent = repository.eventOrNull()
                                            val appEIDPID = if (currentEvent != null) currentEvent.appEIDPID else ""
                                            val reference = MappedListType()
                                            val cached = repository.cacheDatabase.cacheDao()
                                                .watchNetworkState(url, paramsHash, appEIDPID)
                                                .distinctUntilChanged()
                                            // This mirrors the GET path, except that onStart
                                            // issues fetchPost with the prepared params.
                                            MappedListFlow(DataSourceRepository.CachedDataFlow(cached), reference)
                                                .flowOn(repository.dispatcher)
                                                .onStart {
                                                    repository.fetchPost(
                                                        url,
                                                        preparedParams,
                                                        headers,
                                                        useCache
                                                    )
                                                }
                                        } else {
                                            val reference = MappedListType()
                                            flow<List<Map<String, Any?>>?> {
                                                emit(
                                                    DataSourceRepository.objectMapper.convertValue(
                                                        repository.fetchPost(url, preparedParams, headers, useCache),
                                                        reference
                                                    )
                                                )
                                            }
                                                .catch { e -> repository.handleFailure(url, preparedParams, e) }
                                        }
                                        // The returned flow becomes the value of the whole when
                                        // expression, and so the value of flow above.
                                        listFlow.onEach { loader.markConsumed() }
                                    }
                                    else -> {
                                        loader.markConsumed()
                                        // Any other method string, such as "PUT" or an empty one,
                                        // ends the load with an IllegalStateException.
                                        error("Unknown method type for: ${loader.docId}")
                                    }
                                }
                            }
                        }
                    }

                // firstOrNull collects until the first emission and then cancels the flow. Later
                // cache updates are not delivered to the presenter.
                val list: List<Map<String, Any?>>? = flow?.firstOrNull()
                if (list != null) {
                    // The list is cast to non-null map values. The key from the constructor tells
                    // the presenter which load this result belongs to.
                    presenter.onParticipantsLoaded(key, list as List<Map<String, Any>>)
                }
            }
    }
}

// The repository's event is lateinit and may not be set yet.
private fun DataSourceRepository.eventOrNull(): PrireRoEvent? =
    try {
        // Reading an unassigned lateinit property throws UninitializedPropertyAccessException,
        // which is caught below.
        event
    } catch (e: UninitializedPropertyAccessException) {
        // Callers treat null as no event. run then returns an empty flow, and the cache key falls
        // back to an empty appEIDPID.
        null
    }
