package o

import android.net.Uri
import android.view.View
import android.view.ViewConfiguration

import com.prirero.android.models.result.NetworkResult

import kotlin.math.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class Feature(private val listener: EventApi) {
    val mutableOptions: MutableStateFlow<Map<String, Options>> = MutableStateFlow<Map<String, Options>>(emptyMap())
    val options: StateFlow<Map<String, Options>> = mutableOptions.asStateFlow()

    constructor(): this(LogAttributes.createEventApi())

    // Base URL built from the event's node URL and id through a reflectively resolved static method.
    private val event: String get() = listener.event?.let {
        val nodeUrl = it.nodeUrl
        val eid = it.eid
        try {
            val timeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassRegistry.lookup(
                timeout.sign - 1,
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 32,
                (6565 - View.combineMeasuredStates(0, 0)).toChar()
            ) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            // Reflective invoke wraps failures in InvocationTargetException, so the underlying
            // cause is rethrown to give callers the real error.
            throw e.cause ?: e
        }
    } ?: ""

    suspend fun read(contentType: String, filters: List<String>): Options? {
        // An empty base means there is no event, so no request is made and null is returned.
        if (event.isEmpty()) return null

        // The leading slash is stripped so the encoded path does not get an empty segment. The
        // filters parameter is added only when the list is non-empty, as one comma-joined value;
        // for example, ["a","b"] becomes filters=a,b before encoding.
        val uri = Uri.parse(event)
            .buildUpon()
            .appendEncodedPath(contentType.removePrefix("/"))
            .also { uriBuilder -> filters.takeIf { it.isNotEmpty() }?.also {
                uriBuilder.appendQueryParameter("filters", it.joinToString(","))
            }}
            .build()
            .toString()

        val request = listener.fetch(uri)
        // Any non-success result maps to null rather than throwing.
        return when (request) {
            is NetworkResult.Success -> request.toOptions()
            else -> null
        }
    }

    fun addEmpty(key: String) {
        // update retries under concurrent writers. A copied map is emitted so earlier snapshots
        // stay unchanged, and an existing entry for the key is replaced.
        mutableOptions.update {
            it.toMutableMap().apply {
                put(key, Options(emptyMap()))
            }
        }
    }

    class OptionsFlow(
        private val source: Flow<Map<String, Options>>,
        private val key: String
    ) : Flow<Options> {

        override suspend fun collect(collector: FlowCollector<Options>) {
            source.collect(KeyCollector(collector, key))
        }

        class KeyCollector(private val inner: FlowCollector<Options>, private val key: String): FlowCollector<Map<String, Options>> {
            override suspend fun emit(value: Map<String, Options>) {
                // A missing key emits empty Options instead of skipping the emission.
                inner.emit(value[key] ?: Options(emptyMap()))
            }
        }
    }

    /**
     * Entries with a blank or non-string key, or with missing or empty options, are dropped. When
     * keys repeat, the last one wins.
     */
    private fun NetworkResult.Success<List<Map<String, Any>>>.toOptions(): Options {
        return Options(data.map {
            (it["key"] as? String ?: "") to (it["options"] as? List<String> ?: emptyList())
        }.filterNot { it.first.isEmpty() || it.second.isEmpty() }.toMap())
    }
}
