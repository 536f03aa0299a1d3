package shared

import com.prirero.android.models.block.BlockInfo

/** What the home feed shows: the loaded blocks (null before a page came), the load error, the loader and the pull-to-refresh flag. */
data class FeedRequest(
    val items: List<BlockInfo<*, *>>? = null,
    val error: String? = null,
    val showLoader: Boolean = true,
    val isRefreshing: Boolean = false,
)
