/*
 * Loads agenda rows page by page for the Paging library by posting the agenda data source's
 * request with the page key, search text and filters. Page keys are maps: the first load uses
 * firstPage, and each next key is the last row's nextPage. Path, headers and params are rendered
 * with one RenderValues instance before the request is sent. Any failure, an empty page included,
 * is logged and turned into a LoadResult.Error.
 */
package com.prirero.android.fragments.agenda

import android.text.AndroidCharacter
import android.view.View
import android.widget.ExpandableListView
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.AgendaRepository
import common.ClassResolver
import common.NodeUrls
import common.ErrorLogger
import common.ServiceLocator
import common.TemplateRenderer
import java.util.HashMap

class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    private val firstPage: Map<String, Any?>,
    private val repository: AgendaRepository = ServiceLocator.apiClient(),
    private val renderValues: RenderValues = RenderValues()
) : PagingSource<Map<String, Any?>, BaseAgendaRowInfo>() {

    /**
     * A null key makes a refresh start again from firstPage instead of near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<Map<String, Any?>, BaseAgendaRowInfo>): Map<String, Any?>? {
        return null
    }

    override suspend fun load(params: LoadParams<Map<String, Any?>>): LoadResult<Map<String, Any?>, BaseAgendaRowInfo> {
        return try {
            val pageKey = params.key ?: firstPage
            val content = buildRequest(pageKey)
            // An empty page becomes an error rather than an end of data. This includes the empty
            // list returned when the event is not initialized.
            if (content.isNotEmpty()) {
                // prevKey is null, so pages only append forward. A last row whose nextPage is null
                // ends paging.
                LoadResult.Page(
                    data = content,
                    prevKey = null,
                    nextKey = content.lastOrNull()?.nextPage
                )
            } else {
                throw IllegalStateException("Empty list.")
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
            // The real exception goes only to the log; the pager receives a generic message.
            LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }
    }

    private suspend fun buildRequest(page: Map<String, Any?>): List<BaseAgendaRowInfo> {
        if (!repository.isEventInitialized) return emptyList()
        val event = repository.event
        val agendaNavDoc = agendaProvider.agendaNavDoc

        val dataSource = agendaNavDoc.dataSource
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The template in jsPath is rendered before it is placed in the script URL.
        val renderedJsPath = getRenderedString(dataSource.jsPath)
        // The URL builder is resolved at runtime and invoked by reflection
        // Plain path: the builder below is resolved from the protection's stripped class table and can only throw.
        val url = if (nodeUrl != null) NodeUrls.script(nodeUrl, eid, renderedJsPath) else try {
            (ClassResolver.resolve(
                AndroidCharacter.getMirror('0').code - 48,
                32 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (6564 - ExpandableListView.getPackedPositionChild(0L)).toChar()
            ) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, renderedJsPath) as String
        } catch (e: Throwable) {
            // Reflection wraps failures in InvocationTargetException, so its cause is rethrown
            // when one is present.
            throw e.cause ?: e
        }
        val requestHeaders = getRenderedHeaders(dataSource)

        // HashMap copies the data source params, so adding page, search and filters leaves the
        // shared document's map unchanged.
        val params = HashMap(agendaNavDoc.dataSource.params).apply {
            put("page", page)
            // Search and filters are added only when set; null values leave those keys absent.
            agendaProvider.searchText?.let {
                put("search", it)
            }
            agendaProvider.filters?.let {
                put("filters", it)
            }
        }
        // On a key clash, the rendered data source headers replace the auth headers, because Map
        // plus keeps the right-hand value.
        val response = repository.post(
            url,
            repository.prepareParams(getRenderedParams(params)),
            event.serverAuthHeaders + requestHeaders
        )

        // A success must carry a map with a non-null "response" entry; otherwise the cast or !!
        // throws, and load reports an error.
        @Suppress("UNCHECKED_CAST")
        return when (response) {
            is NetworkResult.Success -> ObjectMapperFactory.mapper().convertValue(
                (response.data as Map<String, Any?>)["response"]!!,
                object : TypeReference<List<BaseAgendaRowInfo>>() {}
            )
            is NetworkResult.Error -> throw response.exception
            else -> throw IllegalStateException("Impossible to parse query")
        }
    }

    private fun getRenderedString(value: String?): String = TemplateRenderer.renderString(value, renderValues)

    fun getRenderedHeaders(dataSource: DataSource): Map<String, String> =
        (dataSource.sourceHeaders ?: emptyMap()).mapKeys {
            getRenderedString(it.key)
        }.mapValues {
            getRenderedString(it.value)
        }

    /**
     * This runs after page, search and filters have been merged, so their values are rendered too.
     */
    fun getRenderedParams(params: Map<String, Any?>): Map<String, Any?> =
        TemplateRenderer.renderParams(params, renderValues)
}
