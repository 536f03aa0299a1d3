/*
 * Holds a list screen's loading flag and its paged rows, null until paging data arrives.
 */
package o

import androidx.paging.PagingData
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class PaginatedListViewState(
    val loading: Boolean = false,
    val data: PagingData<BaseRowInfo>? = null,
)
