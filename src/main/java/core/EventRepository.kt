package core

import o.PrireRoApi
import android.net.Uri
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBCachedResponse as ApiRequest
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference

/**
 * Repository handling API communication and local storage of events and accounts.
 */
class EventRepository private constructor(
    val key: ApiClient,
    val db: PrireRoDB,
    private val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {

    constructor(key: ApiClient, db: PrireRoDB) :
        this(key, db, AppDependencies.appScope, Dispatchers.IO)

    /**
     * This starts empty and is read on each buildParams call, so a token set later applies to
     * subsequent posts.
     */
    val invitationToken = AtomicReference("")

    lateinit var event: PrireRoEvent

    companion object {
        /** The app's repository, from the service locator. */
        @JvmStatic
        fun getInstance(): EventRepository = common.ServiceLocator.eventRepository()

        val mapper: ObjectMapper = jacksonObjectMapper().apply {
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            configure(MapperFeature.INFER_PROPERTY_MUTATORS, false)
        }
        val converterFactory: Converter.Factory = object : Converter.Factory() {
            private val jsonFactory = JacksonConverterFactory.create(mapper)
            private val scalarFactory = ScalarsConverterFactory.create()

            // The scalar factory goes first because it returns null for anything other than
            // strings, primitives and their boxes, while the JSON factory accepts any type.
            // Reversing the order would send String bodies through Jackson as JSON.
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? =
                scalarFactory.responseBodyConverter(type, annotations, retrofit)
                    ?: jsonFactory.responseBodyConverter(type, annotations, retrofit)

            override fun requestBodyConverter(
                type: Type,
                parameterAnnotations: Array<Annotation>,
                methodAnnotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<*, RequestBody>? =
                scalarFactory.requestBodyConverter(
                    type, parameterAnnotations, methodAnnotations, retrofit
                ) ?: jsonFactory.requestBodyConverter(
                    type, parameterAnnotations, methodAnnotations, retrofit
                )
        }

        // Appends a timestamp query parameter; returns the url unchanged if that fails
        private fun sanitizeUrl(url: String): String = runCatching {
            // The "_" parameter carries the current time in milliseconds, so every GET URL
            // differs, e.g. "a?x=1" becomes "a?x=1&_=1700000000000". Responses are then not reused
            // from a cache keyed on the URL.
            android.net.Uri.parse(url).buildUpon()
                .appendQueryParameter("_", DateTime.now().millis.toString())
                .build()
                .toString()
        }.getOrElse { url }

        // Merges the "value" and "doc" maps of each row into the row itself
        fun normalizeDocs(docs: List<Any?>): List<Any?> =
            docs.map { doc ->
                if (doc is Map<*, *>) {
                    // Later puts overwrite earlier keys, so "doc" keys beat "value" keys and both
                    // beat the row's own keys. For example, {id:1, value:{id:2}, doc:{id:3}} keeps
                    // id 3. Non-map entries pass through unchanged.
                    val mutable = doc.toMutableMap()
                    (doc["value"] as? Map<*, *>)?.let { mutable.putAll(it) }
                    (doc["doc"] as? Map<*, *>)?.let { mutable.putAll(it) }
                    mutable
                } else doc
            }
    }

    /**
     * Check whether any stored event has the given activation code
     */
    suspend fun hasActivationCode(code: String): Boolean {
        val events = db.withTransaction { db.eventDao().loadEvents().orEmpty() }
        return events.any { it.actCode == code }
    }

    fun activeEvent(): PrireRoEvent = event
    /**
     * Check this before activeEvent(), which throws while event is uninitialized.
     */
    fun hasActiveEvent(): Boolean = this::event.isInitialized
    fun database(): PrireRoDB = db

    /** The event node's Retrofit interface, the request facade's (o.SendBodyTask). */
    val api: PrireRoApi get() = key.api
    val database: PrireRoDB get() = db

    /** The active event, or null while none is set (the other names the files use for it follow). */
    val activeEvent: PrireRoEvent? get() = if (hasActiveEvent()) event else null
    val currentEvent: PrireRoEvent get() = event
    val prireRoEvent: PrireRoEvent get() = event
    val isEventInitialized: Boolean get() = hasActiveEvent()
    val hasCurrentEvent: Boolean get() = hasActiveEvent()
    fun hasEvent(): Boolean = hasActiveEvent()
    fun hasPrireRoEvent(): Boolean = hasActiveEvent()
    fun dispatcherValue(): CoroutineDispatcher = dispatcher

    val liveData = MutableLiveData<Boolean>()

    private suspend fun sendRequest(enabled: ApiRequest) {
        db.withTransaction { db.eventDao().saveNetworkState(enabled) }
    }

    suspend fun fetchNetwork(
        method: String,
        url: String,
        data: Map<String, Any>? = null,
        headers: Map<String, String>,
        key: Boolean
    ): String? {

        // Caller headers are added after the default, so a caller can replace "Cache-Control".
        // When key is true, no cache header is added at all.
        val headerPair = if (!key) mutableMapOf("Cache-Control" to "no-cache") else mutableMapOf<String, String>()
        headerPair.putAll(headers)
        // A null body is recorded with hash 0, the same value an empty body could also produce.
        val dataHash = data?.hashCode() ?: 0

        var backIFNull: String? = null

        // Run the request for the HTTP method on the dispatcher
        val result = when (method) {
            "POST" -> withContext(dispatcher) {
                this@EventRepository.key.post(url, data, headerPair)
            }

            else -> withContext(dispatcher) {
                this@EventRepository.key.get(sanitizeUrl(url), headerPair)
            }
        }

        // Process the result
        when (result) {
            is NetworkResult.Success -> {
                // The data is stored as serialized JSON, whether it is an object or a list.
                val rawData = result.data
                // This throws if no event has been set through setActiveEvent, so a successful
                // request needs an active event before it is logged.
                val eid = activeEvent().appEIDPID
                val jsonBody = withContext(dispatcher) { mapper.writeValueAsString(rawData) } as String
                val requestLog = ApiRequest(url, eid, dataHash, jsonBody)
                // Every successful response is stored in the database before its body is returned.
                sendRequest(requestLog)

                backIFNull = jsonBody

            }

            is NetworkResult.Error -> {
                // Network errors reach the caller as exceptions. Any other result type returns
                // null.
                throw result.exception
            }

            else -> {}
        }
        return backIFNull
    }

    /**
     * GET request returning the response body
     */
    suspend fun getText(url: String, headers: Map<String, String> = emptyMap()): String? =
        withContext(dispatcher) {
            fetchNetwork("GET", url, headers = headers, key = false)
        }

    /**
     * POST request with [body] wrapped by [buildParams]
     */
    suspend fun post(url: String, body: Any, headers: Map<String, String> = emptyMap()): String? =
        withContext(dispatcher) {
            fetchNetwork("POST", url, buildParams(body), headers, false)
        }

    /**
     * GET request that allows cached responses
     */
    suspend fun getCached(url: String, headers: Map<String, String> = emptyMap()): String? =
        withContext(dispatcher) {
            fetchNetwork("GET", url, headers = headers, key = true)
        }

    /**
     * GET request parsed into a map
     */
    suspend fun getMap(url: String, headers: Map<String, String> = emptyMap()): Map<*, *>? =
        withContext(dispatcher) {
            // A null body yields null. A body that is not a JSON object makes readValue throw.
            fetchNetwork("GET", url, headers = headers, key = false)
                ?.let { mapper.readValue(it, Map::class.java) }
        }

    /**
     * GET request with [params] added as query parameters
     */
    suspend fun query(
        url: String,
        params: Map<String, String> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ): String? =
        withContext(dispatcher) {
            val builder = Uri.parse(url).buildUpon()
            params.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
            // Each parameter is URL-encoded and appended after any query already present in url.
            fetchNetwork("GET", builder.build().toString(), headers = headers, key = false)
        }

    /**
     * POST request with [data] as the body
     */
    suspend fun postMap(url: String, data: Map<String, Any>, headers: Map<String, String> = emptyMap()): String? =
        withContext(dispatcher) {
            fetchNetwork("POST", url, data, headers, false)
        }

    /**
     * GET request parsed into a list of rows, see [normalizeDocs]
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRows(url: String, headers: Map<String, String> = emptyMap()): List<Any?>? =
        withContext(dispatcher) {
            fetchNetwork("GET", url, headers = headers, key = false)
                ?.let { normalizeDocs(mapper.readValue(it, List::class.java) as List<Any?>) }
        }

    /**
     * Build the request parameters sent with API calls
     */
    fun buildParams(params: Any): Map<String, Any> = mapOf(
        "params" to params,
        "platform" to "android",
        "env" to "native",
        "timezone" to TimeZone.getDefault(),
        "lang" to Locale.getDefault().toLanguageTag(),
        "version" to "2.14.1",
        "invitationToken" to invitationToken.get()
    )

    /**
     * Fire and forget network request with provided route
     */
    fun launchInBackground(route: String) {
        scope.launch {
            withContext(dispatcher) {
                // Exceptions from fetchNetwork surface inside this launched coroutine, not to the
                // caller of launchInBackground.
                fetchNetwork("GET", route, headers = emptyMap(), key = false)
            }
        }
    }

    /**
     * Find the stored accounts whose invitations include the activation code
     * and pass each of them to [deleteAccount]
     */
    suspend fun fetchAccounts(actCode: String): List<DBAccount> {
        val result = mutableListOf<DBAccount>()
        // Only the first emitted snapshot of accounts is used, so accounts added during the scan
        // are not considered.
        val accounts = database().eventDao().observeAccounts().distinctUntilChanged().first()
        accounts.forEach { item ->
            val accountInfo = withContext(dispatcher) {
                // An account without a token is queried with an empty string rather than skipped.
                key.fetchInvitations(item.token ?: "")
            }
            if (accountInfo is NetworkResult.Success) {
                val invitations = (accountInfo.data as InvitationResponse).invitations
                // A match counts at the top level or in one level of nested invitations. A null
                // nested list counts as no match.
                if (invitations.any { invitation ->
                        invitation.actcode == actCode ||
                            (invitation.invitations ?: emptyList()).any { it.actcode == actCode }
                    }) {
                    result.add(item)
                }
            }
        }
        // Deletion runs only after every account has been checked, so the stored list does not
        // change during the network loop. Accounts whose fetch failed are kept.
        result.forEach { deleteAccount(it) }
        return result
    }

    /**
     * Set the currently active event and initialize analytics
     */
    suspend fun setActiveEvent(event: PrireRoEvent) {
        this.event = event
        liveData.postValue(true)
        // The event's texts, and its nav docs by id from its manifest (the map its home doc is read from)
        common.Translations.getInstance().setTranslations(event.i18n as Map<String, Any>)
        o.PrireRoKoinHelper.config.navs = event.manifest.filterValues { it is Map<*, *> } as Map<String, Map<String, Any>> +
            (event.bootstrapData["navs"] as? Map<String, Map<String, Any>>).orEmpty()
        o.ConfigHolder.getInstance().analyticsEndpoint = (event.manifest["analytics_endpoint"] ?: event.bootstrapData["analytics_endpoint"]) as? String
        o.ConfigHolder.getInstance().updateMixpanel(!event.mixpanelToken.isNullOrEmpty())
        // The event's scheduled notifications (its node's list) become notification jobs
        o.NotificationScheduler.instance.fetchAndSchedule()
        // Mark the event active and deactivate the previously active one
        db.withTransaction {
            // All steps run in one transaction, so readers never see two active events or none
            // midway.
            db.eventDao().apply {
                event.isActiveEvent = true
                val current = findActiveEvent()
                // If the stored active event already equals this one, nothing is written.
                if (current == event) return@apply
                if (current != null) {
                    current.isActiveEvent = false
                    updateEvent(current)
                }
                // The new event is written after the old one is cleared, within the same
                // transaction.
                updateEvent(event)
            }
        }
        // Those waiting for this event to become active (app.EventTracker.addListener) are told once
        val waiting = ServiceLocator.eventTracker().listeners
        waiting.keys.filter { it.eid == event.eid && it.pid == event.pid }.forEach { key ->
            waiting.remove(key)?.forEach { it.onEventActive(event) }
        }
    }

    /**
     * Save event to local database
     */
    suspend fun saveEvent(event: PrireRoEvent) {
        // The in-memory store is updated before the database insert, so it reflects the event even
        // if the insert fails.
        EventStore.update(event)
        db.withTransaction { db.eventDao().saveEvent(event) }
    }

    /**
     * Save account to local database
     */
    suspend fun saveAccount(value: DBAccount) {
        db.withTransaction { db.eventDao().insertAccount(value) }
    }

    /**
     * Delete account from local database
     */
    suspend fun deleteAccount(account: DBAccount) {
        db.withTransaction { db.eventDao().deleteAccount(account) }
    }

    /**
     * Delete an event from the local database
     */
    suspend fun deleteEvent(event: PrireRoEvent) {
        // Removing (or logging out of) the open event closes it: its nav docs go
        if (isCurrentEvent(event.eid, event.pid)) o.PrireRoKoinHelper.config.navs = emptyMap()
        db.withTransaction { o.ReportEventTask(this, event)() }
    }

    /**
     * The active event as stored in the local database, or null
     */
    suspend fun loadEvent(): PrireRoEvent? = db.withTransaction { db.eventDao().findActiveEvent() }

    /**
     * The stored event with this eid and pid, or null
     */
    suspend fun findEvent(eid: String, pid: String): PrireRoEvent? =
        db.withTransaction { db.eventDao().findEvent(eid, pid) }

    /**
     * Whether the open event is the one with this eid and pid
     */
    fun isCurrentEvent(eid: String, pid: String): Boolean = hasActiveEvent() && event.eid == eid && event.pid == pid

    // --- event list ---

    /** The event the user has open, or null. */
    val selectedEvent: PrireRoEvent? get() = activeEvent

    /** The stored active event, read from the database. */
    suspend fun currentEvent(): PrireRoEvent? = db.eventDao().findActiveEvent()

    /** Every stored event. */
    suspend fun allEvents(): List<PrireRoEvent> = db.eventDao().loadEvents().orEmpty()

    /** Removes an installed event from the database. */
    suspend fun removeEvent(event: PrireRoEvent) = deleteEvent(event)

    /** Deletes the stored event installed from the invitation with this "eid-pid". */
    suspend fun deleteInvitation(appEIDPID: String) {
        db.eventDao().deleteEvent(appEIDPID)
    }

    /** The invitations of this e-mail account (validated through its token, also once the account is deleted). */
    suspend fun fetchEmailInvitation(account: DBAccount): NetworkResult<InvitationResponse> =
        key.fetchInvitations(account.token ?: "")

    /** The invitations a third-party-login token opens. */
    suspend fun fetchTplInvitation(token: String, params: Any?): NetworkResult<InvitationResponse> =
        key.fetchInvitations(token)

    /** Posts a PDF's annotation document ({"doc": ...}) to the node (PdfPresenter); the answer says whether it was created. */
    @Suppress("UNCHECKED_CAST")
    suspend fun createAnnotation(url: String, body: Map<String, Any?>): NetworkResult<com.prirero.android.models.pdf.PdfAnnotationAnswer> =
        key.call(url) { key.api.postPdfAnswer(url, body as Map<String, Any>) } as NetworkResult<com.prirero.android.models.pdf.PdfAnnotationAnswer>

    /** The stored annotation document of a PDF nav doc, or null while it has none (no doc id yet) or the node has none. */
    suspend fun getAnnotationDocument(navDoc: com.prirero.android.models.navdoc.DocumentNavDoc): com.prirero.android.models.pdf.PdfAnnotationDocument? {
        val docId = navDoc.docId ?: return null
        val url = common.NodeUrls.pdfAnnotations(event.nodeUrl, event.eid, docId)
        return key.call(url) { key.api.fetchPdfDocument(url) }.getOrNull() as? com.prirero.android.models.pdf.PdfAnnotationDocument
    }
}
