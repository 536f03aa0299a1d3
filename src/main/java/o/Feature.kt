/*
 * Fetches filter options for the current event from the network and keeps per-key Filters in a
 * shared state flow. read builds a URL from the event's base address, the content type and the
 * requested filters, and converts a successful list response into Filters. addEmpty and save
 * replace entries in the map held by mutableOptions, and options exposes it read-only. OptionsFlow
 * narrows that map flow to the Filters of a single key.
 */
package o

import android.net.Uri
import android.view.View
import android.view.ViewConfiguration

import com.prirero.android.models.result.NetworkResult
import common.NodeUrls
import common.ServiceLocator
import core.ApiClient

import kotlin.math.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class Feature(private val listener: ApiClient) {
    val mutableOptions: MutableStateFlow<Map<String, Filters>> = MutableStateFlow<Map<String, Filters>>(emptyMap())
    val options: StateFlow<Map<String, Filters>> = mutableOptions.asStateFlow()

    /**
     * Uses the client from ServiceLocator.
     */
    constructor(): this(ServiceLocator.apiClient())

    // Base URL built from the event's node URL and id through a reflectively resolved static method.
    private val event: String get() = listener.event?.let {
        // Recomputed on every access; a null event makes it "", which read treats as no event.
        val nodeUrl = it.nodeUrl
        val eid = it.eid
        // Plain path: the builder below is resolved from the protection's stripped class table and can only throw.
        if (nodeUrl != null) NodeUrls.nodeApi(nodeUrl, eid) else try {
            val timeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassRegistry.lookup(
                timeout.sign - 1,
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 32,
                (6565 - View.combineMeasuredStates(0, 0)).toChar()
            ) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            // Reflective invoke wraps the method's own exception in InvocationTargetException, so
            // its cause is rethrown instead.
            throw e.cause ?: e
        }
    } ?: ""

    suspend fun read(contentType: String, filters: List<String>): Filters? {
        // Returns before any request is made.
        if (event.isEmpty()) return null

        val uri = Uri.parse(event)
            .buildUpon()
            .appendEncodedPath(contentType.removePrefix("/"))
            .also { uriBuilder -> filters.takeIf { it.isNotEmpty() }?.also {
                uriBuilder.appendQueryParameter("filters", it.joinToString(","))
            }}
            .build()
            .toString()

        val request = listener.read(uri)
        // Any non-Success result gives null, the same as a missing event.
        return when (request) {
            is NetworkResult.Success -> @Suppress("UNCHECKED_CAST") (request as NetworkResult.Success<List<Map<String, Any>>>).toOptions()
            else -> null
        }
    }

    fun addEmpty(key: String) {
        // update may rerun the lambda under contention, so each attempt copies the map and the
        // flow always gets a new instance.
        mutableOptions.update {
            it.toMutableMap().apply {
                put(key, Filters(emptyMap()))
            }
        }
    }

    /** Stores [filters] under [key], replacing what was there, like [addEmpty]. */
    fun save(key: String, filters: Filters) {
        mutableOptions.update {
            it.toMutableMap().apply {
                put(key, filters)
            }
        }
    }

    class OptionsFlow(
        private val source: Flow<Map<String, Filters>>,
        private val key: String
    ) : Flow<Filters> {

        override suspend fun collect(collector: FlowCollector<Filters>) {
            // Emits once per upstream map, including when only other keys changed.
            source.collect(KeyCollector(collector, key))
        }

        class KeyCollector(private val inner: FlowCollector<Filters>, private val key: String): FlowCollector<Map<String, Filters>> {
            override suspend fun emit(value: Map<String, Filters>) {
                // A missing key emits empty Filters instead of skipping the emission.
                inner.emit(value[key] ?: Filters(emptyMap()))
            }
        }
    }

    private fun NetworkResult.Success<List<Map<String, Any>>>.toOptions(): Filters {
        // Rows with a missing, wrongly typed or empty key or options are dropped, and a repeated
        // key keeps its last row. Example: [{key a, [x]}, {key "", [y]}, {key b, []}] gives {a:
        // [x]}.
        return Filters(data.map {
            (it["key"] as? String ?: "") to (it["options"] as? List<String> ?: emptyList())
        }.filterNot { it.first.isEmpty() || it.second.isEmpty() }.toMap())
    }
}
