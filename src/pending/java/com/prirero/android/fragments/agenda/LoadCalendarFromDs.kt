/*
 * Builds a flow of CalendarInfo from the agenda document's calendar data source and feeds it to
 * the fragment. calendarFlow picks a path by source type. Enum values are read directly, and a
 * locally handled JavaScript action answers without a request. Otherwise a URL and HTTP method are
 * built, and calendars come from the source cache after a request starts. loadCalendarFromDs
 * observes the flow as LiveData on the view lifecycle, and applyCalendarInfo keeps only calendars
 * that have days.
 */
package com.prirero.android.fragments.agenda

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.NavigationAction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.AgendaNavDoc
import common.ErrorLog
import common.FlowWrapper
import common.ReflectionLoader
import common.SourceRepository
import common.asLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * The empty catch only drops errors raised while the flow runs. An IllegalStateException or a
 * reflective URL-builder failure thrown by calendarFlow itself still escapes.
 */
private suspend fun AgendaNavFragment.loadCalendarFromDs(doc: AgendaNavDoc) {
    val calendarFlow: Flow<CalendarInfo> = calendarFlow(doc, isHome)
    // load errors are ignored
    calendarFlow.catch { }
        .asLiveData()
        .observe(viewLifecycleOwner) { calendarInfo -> applyCalendarInfo(calendarInfo) }
}

private suspend fun calendarFlow(doc: AgendaNavDoc, isHome: Boolean): Flow<CalendarInfo> {
    val sourceLoader = SourceLoader.forDataSource(doc.calendarDs, doc.id)
    // consumed is cleared here and set again through markConsumed on the early exits and on each
    // value the request flows emit.
    sourceLoader.consumed.set(false)
    sourceLoader.espressoIdlingResource
    // Only the home agenda waits, and only when delayed preloading is on, for preloadDelay before
    // any source work starts.
    if (isHome && sourceLoader.delayedPreloadManager.isDelayEnabled) {
        delay(sourceLoader.configurationManager.preloadDelay)
    }
    val useCache = true
    // Enum sources need no event or network; the value is read on the loader's dispatcher.
    if (sourceLoader.dataSource.sourceType == DataSource.Type.Enum) {
        val typeRef = object : TypeReference<CalendarInfo>() {}
        sourceLoader.markConsumed()
        return flow { emit(sourceLoader.readEnumValue(typeRef)) }.flowOn(sourceLoader.dispatcher)
    }
    // Without an initialized event there is no nodeUrl or eid to build a URL, so the flow
    // completes empty.
    if (!sourceLoader.repository.isEventInitialized) {
        sourceLoader.markConsumed()
        return emptyFlow()
    }
    val event: PrireRoEvent = sourceLoader.repository.event
    // A matching local navigation action answers immediately with a single-value flow and skips
    // the request.
    if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
        // if JS navigation action is locally handled
        javaScriptInfo(sourceLoader)?.let { return flowOf(it) }
    }
    val headers = sourceLoader.renderedHeaders
    val url: String
    val params: Map<String, Any?>?
    val method: String = when (sourceLoader.dataSource.sourceType) {
        DataSource.Type.JavaScript -> {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val jsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
            // the URL builder is resolved reflectively
            url = try {
                (ReflectionLoader.loadClass(TextUtils.indexOf("", "", 0),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 32,
                    (TextUtils.indexOf("", "", 0, 0) + 6565).toChar()) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, jsPath) as String
            } catch (e: Throwable) {
                // Method.invoke wraps the builder's exceptions in InvocationTargetException, so
                // the cause is rethrown to surface the original error.
                throw e.cause ?: e
            }
            params = sourceLoader.renderedParams
            "POST"
        }
        DataSource.Type.Direct -> {
            val docConfig = sourceLoader.dataSource
            // Upper-casing lets a configured get or post match the case-sensitive checks below. A
            // missing method becomes an empty string and ends in the unknown-method error.
            val directMethod = (docConfig.method ?: "").toUpperCase()
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // the URL builder is resolved reflectively
            val resourceUrl: String? = try {
                (ReflectionLoader.loadClass(ViewConfiguration.getTouchSlop() shr 8,
                    32 - ExpandableListView.getPackedPositionGroup(0L),
                    (View.MeasureSpec.getSize(0) + 6565).toChar()) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            url = resourceUrl + sourceLoader.getRenderedString(docConfig.sourceUrl)
            params = null
            directMethod
        }
        else -> {
            sourceLoader.markConsumed()
            throw IllegalStateException("Unknown ds type for: " + sourceLoader.docId + " - " + sourceLoader.dataSource.sourceType)
        }
    }

    return if (method == "GET") {
        val repository = sourceLoader.repository
        val sourceFlow: Flow<CalendarInfo> = if (useCache) {
            var eidPid = ""
            if (repository.isEventInitialized) {
                eidPid = repository.event.appEIDPID
            }
            val typeRef = object : TypeReference<CalendarInfo>() {}
            // The GET cache entry is keyed by URL, a body hash of 0 and appEIDPID.
            // distinctUntilChanged stops identical cached JSON from being parsed and emitted
            // again.
            val cacheFlow = repository.database.sourceCacheDao().observe(url, 0, eidPid).distinctUntilChanged()
            // onStart issues the GET when collection begins, and its return value is discarded.
            // Emitted calendars come only from the cache observation.
            FlowWrapper(cacheFlow)
                .map { json -> SourceRepository.mapper().readValue(json, typeRef) }
                .flowOn(repository.dispatcher)
                .onStart { repository.get(url, headers, useCache) }
        } else {
            val typeRef = object : TypeReference<CalendarInfo>() {}
            flow { emit(SourceRepository.mapper().readValue(repository.get(url, headers, useCache), typeRef)) }
                .catch { repository.onRequestFailed(url) }
                .flowOn(repository.dispatcher)
        }
        // markConsumed runs on every emitted calendar, so the loader counts as consumed once the
        // first one arrives.
        sourceFlow.onEach { sourceLoader.markConsumed() }
    } else if (method == "POST") {
        val repository = sourceLoader.repository
        val body = repository.prepareParams(params ?: emptyMap())
        val sourceFlow: Flow<CalendarInfo> = if (useCache) {
            // The body hash separates cache entries, so two POSTs to one URL with different params
            // are observed apart.
            val bodyHash = body.hashCode()
            var eidPid = ""
            if (repository.isEventInitialized) {
                eidPid = repository.event.appEIDPID
            }
            val typeRef = object : TypeReference<CalendarInfo>() {}
            val cacheFlow = repository.database.sourceCacheDao().observe(url, bodyHash, eidPid).distinctUntilChanged()
            FlowWrapper(cacheFlow)
                .map { json -> SourceRepository.mapper().readValue(json, typeRef) }
                .flowOn(repository.dispatcher)
                .onStart { repository.post(url, body, headers, useCache) }
        } else {
            val typeRef = object : TypeReference<CalendarInfo>() {}
            flow { emit(SourceRepository.mapper().readValue(repository.post(url, body, headers, useCache), typeRef)) }
                .catch { repository.onRequestFailed(url, body) }
        }
        sourceFlow.onEach { sourceLoader.markConsumed() }
    } else {
        sourceLoader.markConsumed()
        throw IllegalStateException("Unknown method type for: " + sourceLoader.docId)
    }
}

/**
 * Returns null whenever the request must go to the network. That happens when there is no event,
 * the executor is disabled, no NavigationAction path equals the rendered jsPath, or the handler
 * throws, returns null or returns a non-CalendarInfo.
 */
private suspend fun javaScriptInfo(sourceLoader: SourceLoader): CalendarInfo? {
    val localExecutor: LocalAppScriptsExecutor = sourceLoader.localAppScriptExecutor
    val appScriptInfo = AppScriptInfo(sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath), sourceLoader.renderedParams)
    if (!localExecutor.repository.isEventInitialized || !localExecutor.configurationManager.isEnabled) {
        return null
    }
    // The first enum constant whose path matches wins; the labelled return exits only the run
    // block.
    val navigationAction = run {
        val values: Array<NavigationAction> = NavigationAction.values()
        for (location in values) {
            if (location.path == appScriptInfo.path) {
                return@run location
            }
        }
        null
    } ?: return null
    val data: Any = try {
        navigationAction.handleSourceLoad(localExecutor.repository.event, appScriptInfo, localExecutor.trHelper, localExecutor.configurationManager)
    } catch (e: Throwable) {
        ErrorLog.log("Exception in executeSourceLoadLocally: $e")
        null
    } ?: return null
    if (data !is CalendarInfo) {
        return null
    }
    return data
}

private fun AgendaNavFragment.applyCalendarInfo(calendarInfo: CalendarInfo) {
    // A null or empty day list, such as days = [], leaves the stored calendar untouched and skips
    // onCalendarInfoLoaded.
    if (calendarInfo.days != null && calendarInfo.days!!.isNotEmpty()) {
        this.calendarInfo = calendarInfo
        onCalendarInfoLoaded(true)
    }
}
