package app

/** What a blocks list shows: its items (null before a page came), the load error, the loader, the pull-to-refresh flag and the labels of the app-script events that added blocks. */
data class BlocksListState(
    val items: List<BlocksListItem>? = null,
    val error: String? = null,
    val showLoader: Boolean = true,
    val refresh: Boolean = false,
    val actionItems: List<ActionItem> = emptyList(),
)

/** The label of a "blocks:new-content" event's action (empty when it names none). */
data class ActionItem(val label: String)
