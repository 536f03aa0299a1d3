/*
 * Loads one data source of block lists for a BlocksController and passes each list it gets to a
 * BlockListCollector. The flow is chosen by source type. Enum sources load through the helper.
 * Without a repository event the result is empty. Other sources build a URL from the event's node
 * URL and eid, then run a GET or a POST. A JavaScript source is first tried as a local script. GET
 * errors fall back to a stored response for the URL, and POST errors go to the repository's
 * handleFailure. The consumed flag is reset at the start, and each branch calls markConsumed.
 */
package o

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.block.BlockInfo
import common.NodeUrls
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*

internal suspend fun loadSource(monitors: BlocksController, hasDelay: Boolean) {
    // With no source loader, nothing is loaded or collected.
    val helper = monitors.sourceLoader() ?: return
    var source: Flow<Any?>?

    helper.consumed.set(false)
    helper.espressoIdlingResource

    // The delay applies only while preloading, and only when the delay manager asks for it.
    if (monitors.isPreloading && helper.delayedPreloadManager.shouldDelay()) {
        delay(helper.configurationManager.preloadDelayMillis())
    }

    source = when {
        helper.dataSource.sourceType == DataSource.Type.Enum -> {
            val typeRef = object : TypeReference<List<BlockInfo<*, *>>>() {}
            helper.markConsumed()
            helper.loadBlocksFlow(typeRef).flowOn(helper.dispatcher)
        }
        // The remote branch below reads repository.event for nodeUrl and eid, so a missing event
        // ends here with an empty flow.
        !helper.repository.hasEvent() -> {
            helper.markConsumed()
            emptyFlow()
        }
        else -> run loadRemote@{

        val repo = helper.repository.event

        if (helper.dataSource.sourceType == DataSource.Type.JavaScript) {
            // A non-null local result is emitted as the only value. A null result falls through to
            // the remote POST request.
            val localResult = helper.localAppScriptExecutor.executeSourceLoadLocally<List<BlockInfo<*, *>>>(AppScriptInfo(
                helper.getRenderedString(helper.dataSource.jsPath),
                helper.renderedParams
            ))

            if (localResult != null) {
                return@loadRemote flowOf(localResult)
            }
        }

        val headers = helper.renderedHeaders
        val method: String
        val url: String
        val extra: Map<String, Any>?
        // The URL builder class is resolved at runtime and its static method is invoked reflectively.
        when (helper.dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val nodeUrl = repo.nodeUrl
                val eid = repo.eid
                val jsPath = helper.getRenderedString(helper.dataSource.jsPath)
                // The app script URL builder can't be resolved from the stripped class table: NodeUrls builds it.
                url = NodeUrls.script(nodeUrl, eid, jsPath)
                extra = helper.renderedParams
                method = "POST"
            }
            DataSource.Type.URL -> {
                // The method is upper-cased, so "get" matches "GET". A null method becomes empty,
                // which reaches the unknown-method branch and throws.
                method = (helper.dataSource.method ?: "").uppercase()
                val nodeUrl = repo.nodeUrl
                val eid = repo.eid
                // The node API URL builder can't be resolved from the stripped class table: NodeUrls builds it.
                val prefix = NodeUrls.nodeApi(nodeUrl, eid)
                // The rendered source URL is appended to the node API prefix.
                url = prefix + helper.getRenderedString(helper.dataSource.sourceUrl)
                extra = null
            }
            else -> {
                helper.markConsumed()
                throw IllegalStateException("Unknown ds type for: ${helper.docId} - ${helper.dataSource.sourceType}")
            }
        }

        // JavaScript sources always arrive here as POST.
        when (method) {
            "GET" -> {
                val repository = helper.repository
                val typeRef = object : TypeReference<List<BlockInfo<*, *>>>() {}
                repository.loadSourceFlow(url, headers, false, typeRef)
                    .catch {
                        // On failure, emits the first stored response for this URL
                        val key = if (repository.isEventInitialized) repository.event.appEIDPID else ""
                        val cachedTypeRef = object : TypeReference<List<BlockInfo<*, *>>>() {}
                        val cached = repository.database.responseDao().retrieveSourceFlow(url, 0, key)
                            .distinctUntilChanged()
                        // firstOrNull emits a single value, which can be null when nothing is
                        // stored; the filter at the end drops a null.
                        emit(cached
                            .filterNotNull()
                            .map { decodeResponseString(it, cachedTypeRef) }
                            .flowOn(repository.ioDispatcher)
                            .firstOrNull())
                    }
                    .flowOn(repository.ioDispatcher).onEach {
                        helper.markConsumed()
                    }
            }
            "POST" -> {
                val repository = helper.repository
                // URL sources carry no extra, so they post an empty map after prepareParams.
                val finalExtra = repository.prepareParams(extra ?: emptyMap())
                val typeRef = object : TypeReference<List<BlockInfo<*, *>>>() {}
                val responseFlow = repository.postSourceFlow(url, finalExtra, headers, false, typeRef)

                responseFlow
                    .catch {
                        // The error is replaced by whatever handleFailure returns for this URL and
                        // these params.
                        emit(repository.handleFailure(url, finalExtra, it))
                    }
                    .onEach { helper.markConsumed() }
            }
            else -> {
                helper.markConsumed()
                throw IllegalStateException("Unknown method type for: ${helper.docId}")
            }
        }
    }
    }

    // The empty catch ends the flow quietly on any remaining error. Only values that are lists
    // reach the collector.
    source?.catch {
    }?.filterIsInstance<List<BlockInfo<*, *>>>()?.collect(BlockListCollector(monitors, hasDelay))
}
