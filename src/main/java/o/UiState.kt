/*
 * Immutable screen state holding optional data or an error, plus three progress flags.
 */
package o

data class UiState<T>(
    val data: T? = null,
    val error: String? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val syncing: Boolean = false,
)
