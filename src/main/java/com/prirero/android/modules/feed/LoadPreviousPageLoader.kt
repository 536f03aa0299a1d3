/*
 * Fetches the page before the loaded ones through the app scripts executor and puts its blocks
 * ahead of the creator's current inline blocks. The creator's load-previous action is cast to an
 * app script, and its params get the previous page number. The first list the flow emits is taken.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.LoadPreviousAction
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import common.ServiceLocator
import common.ErrorReporter
import com.prirero.android.modules.feed.data.TopLevelFeedContent

class LoadPreviousPageLoader<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(private val creator: TopLevelFeedBlockCreator<C, H>) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val loadPreviousAction: LoadPreviousAction =
            (creator.getBlockInfo() as AdjustableSizeBlockInfo<*>).embeddedBlockData.actions.loadPrevious
        val appScript = loadPreviousAction as AppScriptInfo

        val queryParams = appScript.cloneParams()

        // Ask the app script for the page before the ones already loaded
        creator.blockContent?.previousPage?.let { queryParams["page"] = it }

        appScript.params = queryParams

        val loadedBlocks = ServiceLocator.appScriptsExecutor()
            .executeAppScriptFlow<List<InlineBlockInfo>>(appScript)
            .catch { e ->
                ErrorReporter.report(e)
                // The flow then ends with no value, so firstOrNull gives null and the method
                // returns before the reset below.
                creator.isLoading = false
            }
            .firstOrNull() ?: return

        creator.isLoading = false
        // Inserting at index 0 keeps both orders: loaded [A, B] before existing [C, D] gives [A,
        // B, C, D].
        creator.blockContent?.inlineBlocks?.addAll(index = 0, elements = loadedBlocks)
    }
}
