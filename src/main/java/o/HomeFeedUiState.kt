/*
 * Home feed screen state; every field has a default, so a bare constructor gives no data, no
 * error, flags off and no side effects.
 */
package o

data class HomeFeedUiState(
    val data: List<FeedItem>? = null,
    private val error: String? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    private val swipeEnabled: Boolean = false,
    val parallaxHeader: String? = null,
    val avatarUrl: String? = null,
    val initials: String? = null,
    internal val sideEffects: List<SideEffect> = emptyList()
)
