/*
 * Produces a Flow of typed data for one DataSource: Enum sources build a type reference and
 * delegate to ReloadConvertLambda, JavaScript sources may be answered by the local script
 * executor, and URL or JavaScript sources otherwise go through the repository as GET or POST once
 * an event exists. Each load call resets the consumed flag and increments the Espresso idling
 * resource. markConsumed later decrements it at most once, guarded by that flag. Template
 * rendering of paths, headers and params uses renderValues. reload runs a load on the injected
 * scope and takes only its first value.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import common.ClassLookup
import common.ApiClient
import common.ConfigurationManager
import common.DataRepository
import common.DefaultDelayedPreloadManager
import common.DelayedPreloadManager
import common.Injector
import common.LoadingIdlingResource
import common.NodeUrls
import common.TemplateRenderer
import common.decrement
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Every collaborator defaults to an Injector-provided or default instance, so callers normally
 * pass only the data source and document id; the rest can be replaced.
 */
class SourceLoader(
    val dataSource: DataSource,
    val docId: String? = null,
    val renderValues: RenderValues = RenderValues(),
    val scope: CoroutineScope = Injector.provideAppScope(),
    val repository: DataRepository = Injector.provideRepository(),
    val configurationManager: ConfigurationManager = Injector.provideConfigurationManager(),
    val localAppScriptExecutor: LocalAppScriptsExecutor = Injector.provideLocalAppScriptsExecutor(),
    val espressoIdlingResource: LoadingIdlingResource = Injector.provideIdlingResource(),
    val delayedPreloadManager: DelayedPreloadManager = DefaultDelayedPreloadManager,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    // Atomic boolean to track if this source has been consumed/processed
    val consumed = AtomicBoolean(false)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun forDataSource(
            dataSource: DataSource,
            docId: String? = null,
        ): SourceLoader {
            // With @JvmOverloads, Java callers can also omit docId; all other dependencies take
            // their constructor defaults.
            return SourceLoader(dataSource, docId)
        }
    }

    /**
     * Every branch that ends in a flow or throws calls markConsumed, so the increment made here is
     * matched by one decrement. For GET and POST this happens through onCompletion, which runs on
     * normal end, on error or on cancellation.
     */
    suspend inline fun <reified T> load(
        isHome: Boolean,
        cache: Boolean = true,
    ): Flow<T?> {
        // Reset consumed flag on new load call
        consumed.set(false)

        // Register pending work with the idling resource
        espressoIdlingResource.increment()

        // Add delay if needed
        if (isHome && delayedPreloadManager.shouldDelay()) {
            // The delay runs before any branch is chosen, so it holds back Enum, local and remote
            // loads alike, but only for home loads.
            val delayTimeMillis = configurationManager.preloadDelayMillis()
            delay(delayTimeMillis)
        }

        return when {
            dataSource.sourceType == DataSource.Type.Enum -> {
                val reference = jacksonTypeRef<T>()
                markConsumed()
                flow<T?> { ReloadConvertLambda(this@SourceLoader, reference)(this as FlowCollector<Any>) }.flowOn(dispatcher)
            }
            // Dataflow logic depends on type of the call URL or JavaScript
            repository.hasEvent() -> {
                val event = repository.currentEvent()
                var url: String
                var method: String
                var body: Map<String, Any?>?

                // JavaScript sources may be answered locally
                if (dataSource.sourceType == DataSource.Type.JavaScript) {
                    // The params map is cast unchecked to non-null values; a null result from the
                    // local executor falls through to the remote call below.
                    @Suppress("UNCHECKED_CAST") val info = AppScriptInfo(getRenderedString(dataSource.jsPath), getRenderedParams() as Map<String, Any>)
                    val localResult = localAppScriptExecutor.executeSourceLoadLocally<T>(info)
                    if (localResult != null) {
                        markConsumed()
                        // flowOf emits the single local result and completes, and the flag is
                        // already set.
                        return flowOf(localResult)
                    }
                }

                val headers = getRenderedHeaders()

                // Build parameters based on source type
                when (dataSource.sourceType) {
                    DataSource.Type.URL -> {
                        // A null method becomes "", which reaches the "Unknown method type" branch
                        // below; "get" becomes "GET".
                        method = (dataSource.method ?: "").uppercase(Locale.getDefault())
                        val nodeUrl = event.nodeUrl
                        val eid = event.eid
                        // The node API URL builder can't be resolved from the stripped class table: NodeUrls builds it.
                        val nodeApiUrl = NodeUrls.nodeApi(nodeUrl, eid)
                        body = null
                        // The rendered source URL is appended to the node API prefix with no
                        // separator added, so it must carry its own leading path characters.
                        url = nodeApiUrl + getRenderedString(dataSource.sourceUrl)
                    }
                    DataSource.Type.JavaScript -> {
                        method = "POST" // JS calls are always POST
                        val nodeUrl = event.nodeUrl
                        val eid = event.eid
                        val jsPath = getRenderedString(dataSource.jsPath)
                        // The app script URL builder can't be resolved from the stripped class table: NodeUrls builds it.
                        url = NodeUrls.script(nodeUrl, eid, jsPath)
                        body = getRenderedParams()
                    }
                    else -> {
                        markConsumed()
                        // Enum was handled earlier, so this covers every other type. The flag is
                        // set before throwing so the idling counter is not left raised.
                        throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
                    }
                }

                // Return flow based on method type
                when (method) {
                    "GET" -> {
                        repository.getDataFlow<T>(url, headers, cache).onEach { ReloadConsumedLambda(this@SourceLoader)(it ?: Unit) }
                            .onCompletion { markConsumed() }
                    }
                    "POST" -> {
                        // A URL source whose method is POST has a null body, so it posts
                        // prepareBody of an empty map.
                        val transformedBody = (repository.prepareBody(body ?: emptyMap()))
                        repository.postDataFlow<T>(url, transformedBody, headers, cache).onEach { ReloadConsumedLambda(this@SourceLoader)(it ?: Unit) }
                            .onCompletion { markConsumed() }
                    }
                    else -> {
                        markConsumed()
                        throw IllegalStateException("Unknown method type for: $docId")
                    }
                }
            }
            else -> {
                markConsumed()
                // Without a current event and outside Enum, nothing is loaded; consuming here
                // keeps the idling count balanced for collectors that receive nothing.
                emptyFlow<T?>()
            }
        }
    }

    // Mark this source loader as consumed and decrement counter
    fun markConsumed() {
        // getAndSet makes a repeated call a no-op. For example, when the Enum branch and a later
        // completion both call it, the counter drops only once.
        if (!consumed.getAndSet(true)) {
            espressoIdlingResource.decrement()
        }
    }

    /** The inline data of an Enum source as [T]. */
    fun <T> loadFlow(reference: TypeReference<T>): T? = ApiClient.mapper().convertValue(dataSource.source, reference)

    fun getRenderedString(value: String?): String {
        // A null value is passed straight to TemplateRenderer.execute, which decides what it
        // renders to.
        return TemplateRenderer.execute(value, renderValues)
    }

    fun getRenderedHeaders(): Map<String, String> {
        // Keys are rendered too, so two raw keys that render to the same string collapse, and the
        // later one wins.
        val headers: MutableMap<String, String> = HashMap()
        (dataSource.sourceHeaders ?: emptyMap()).forEach { (key, value) ->
            headers[TemplateRenderer.execute(key, renderValues)] = TemplateRenderer.execute(value, renderValues)
        }
        return headers
    }

    fun getRenderedParams(): Map<String, Any?> {
        // Absent params render as an empty map, so JavaScript POST bodies are never null.
        return TemplateRenderer.renderMap(dataSource.params ?: emptyMap(), renderValues)
    }

    fun reload(cache: Boolean = true) {
        // The error is swallowed by catch, and firstOrNull cancels the flow after its first value,
        // which still triggers onCompletion and markConsumed.
        scope.launch {
            // The fresh answer lands in the cache row the screens' open flows follow; the reload ends with it.
            load<Any>(false, cache = false)
                .catch { }
                .firstOrNull()
        }
    }
}
