/*
 * Loads pages of list rows from a remote endpoint for the paging library. The constructor derives
 * a base URL once from the API client's current event. Each load then appends the path, bookmark,
 * search and filter parameters, reads that URL through the client, and maps each returned document
 * to a row through the nav-doc row loader. The response's bookmark becomes the next page key. A
 * page that yields no rows becomes an error that tells search, filter and plain no-data cases
 * apart.
 */
package o

import android.net.Uri
import android.os.SystemClock
import android.view.ViewConfiguration
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.NavDocRowLoader
import common.NodeUrls
import core.ApiClient
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class RemotePagingSource(
    navDoc: RenderableNavDoc,
    private val rp: ApiClient,
    private val path: String,
    private val search: String,
    private val filters: Map<String, List<String>>
) : PagingSource<String, BaseRowInfo>() {

    /**
     * Each document is wrapped as a map with "doc" and "_id" keys before mapping, and a null
     * result drops that document from the page.
     */
    private val actionMapper: NavDocRowLoader<BaseRowInfo> = NavDocRowLoader(navDoc)

    /**
     * This stays empty when no event is initialized, and every load then returns an error without
     * making a request.
     */
    private val baseUrl: String

    init {
        var url = ""
        // The event is read only after this check, so a client without an event leaves the URL
        // empty.
        if (rp.isEventInitialized) {
            val prireRoEvent: PrireRoEvent = rp.event
            val nodeUrl = prireRoEvent.nodeUrl
            val eventName = prireRoEvent.eid
            // Plain path: the builder below is resolved from the protection's stripped class table and can only throw.
            if (nodeUrl != null) url = NodeUrls.nodeApi(nodeUrl, eventName) else try {
                val arguments = arrayOfNulls<Any>(2)
                arguments[1] = eventName
                arguments[0] = nodeUrl
                val first = ViewConfiguration.getLongPressTimeout() shr 16
                val uptimeMillis = SystemClock.uptimeMillis()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                // The URL builder class is located at runtime and invoked reflectively
                val builderClass = ClassLocator.locate(
                        first,
                        33 - uptimeMillis.compareTo(0L),
                        (elapsedCpuTime.compareTo(0L) + 6564).toChar()) as Class<*>
                url = builderClass
                        .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                        .invoke(null, *arguments) as String
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the invoked method, so rethrowing the
                // cause surfaces the builder's own exception and constructing the source fails.
                throw e.cause ?: e
            }
        }
        baseUrl = url
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BaseRowInfo> {
        if (baseUrl.isEmpty()) {
            return LoadResult.Error(Throwable("Event url is empty"))
        }
        // The key is null on the first load, so that request carries no bookmark.
        val url = buildUrl(params.key)
        val networkResult = rp.read(url)
        return when (networkResult) {
            is NetworkResult.Error -> LoadResult.Error(networkResult.exception)
            // The read is expected to return only a final result; a Loading value is reported as
            // an error rather than an empty page.
            NetworkResult.Loading -> LoadResult.Error(Throwable("Loading shouldn't be emitted in RemotePagingSource"))
            is NetworkResult.Success -> toLoadResult(networkResult)
        }
    }

    private fun toLoadResult(success: NetworkResult.Success<Map<String, Any?>>): LoadResult<String, BaseRowInfo> {
        // A missing or non-list "documents" entry fails the whole page.
        val documents = success.data["documents"] as? List<*>
                ?: return LoadResult.Error(Throwable("Could not calculate row info"))

        val rowInfos = ArrayList<BaseRowInfo>()
        val it = documents.iterator()
        while (it.hasNext()) {
            val doc = it.next() as Map<*, *>
            // A document without "_id" is passed with an empty-string id.
            val rowInfo = actionMapper.toRow(mapOf("doc" to doc, "_id" to (doc["_id"] ?: "")))
            if (rowInfo != null) {
                rowInfos.add(rowInfo)
            }
        }
        // A page where nothing mapped is an error even if a bookmark came back. Search takes
        // priority over filters: a search of "abc" with filters set gives NoResultsForSearchQuery.
        return if (rowInfos.isNotEmpty()) {
            val bookmark = success.data["bookmark"] as? String
            // An empty or missing bookmark gives a null next key, which ends paging.
            val nextKey = if (bookmark != null && bookmark.isNotEmpty()) bookmark else null

            // No previous key is given, so paging only moves forward.
            LoadResult.Page(rowInfos, null, nextKey)
        } else if (search.isNotEmpty()) {
            LoadResult.Error(PaginatedListError.NoResultsForSearchQuery)
        } else if (filters.isNotEmpty()) {
            LoadResult.Error(PaginatedListError.NoResultsForFilters)
        } else {
            LoadResult.Error(PaginatedListError.NoData)
        }
    }

    private fun buildUrl(bookmark: String?): String {
        // For path "/items", bookmark "b1", search "x" and filters {type: [a, b], tag: []}, the
        // result appends items and then bookmark=b1, search=x and type=a,b, with the comma
        // encoded. No tag parameter is added.
        val uriBuilder = Uri.parse(baseUrl)
                .buildUpon()
                .appendEncodedPath(path.removePrefix("/"))
        if (bookmark != null && bookmark.isNotEmpty()) {
            uriBuilder.appendQueryParameter("bookmark", bookmark)
        }
        if (search.isNotEmpty()) {
            uriBuilder.appendQueryParameter("search", search)
        }

        if (filters.isNotEmpty()) {
            for ((key, value) in filters) {
                if (value.isNotEmpty()) {
                    // Multiple values for one filter are joined into a single comma-separated
                    // parameter rather than repeated keys.
                    uriBuilder.appendQueryParameter(key, value.joinToString(","))
                }
            }
        }
        return uriBuilder.build().toString()
    }

    override fun getRefreshKey(state: PagingState<String, BaseRowInfo>): String? {
        // An empty key is handled like no key in buildUrl, so a refresh restarts from the first
        // page.
        return ""
    }
}
