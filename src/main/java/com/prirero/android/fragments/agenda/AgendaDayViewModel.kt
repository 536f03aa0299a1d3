/*
 * Streams agenda rows for one day in pages and keeps them across screen recreation. The page size
 * comes from the first-page map, and a pager builds each SessionsPagingSource from the provider
 * and that same map; the nested factory supplies both.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.ViewModel as ViewModelBase
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData as ListState
import androidx.paging.cachedIn

class AgendaDayViewModel(
    val agendaProvider: AgendaProvider,
    val firstPage: Map<String, Any?>
) : ViewModelBase() {
    /**
     * A missing or non-Int "limit" falls back to 50; a limit of 40 gives a prefetch distance of
     * 10.
     */
    val pageSize: Int = firstPage["limit"] as? Int ?: 50
    /**
     * cachedIn lets collectors share loaded pages until the view model is cleared.
     */
    val flow: Flow<ListState<BaseAgendaRowInfo>> = Pager(
        config = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize / 4,
            enablePlaceholders = false,
            initialLoadSize = pageSize
        ),
        pagingSourceFactory = { SessionsPagingSource(agendaProvider, firstPage) }
    ).flow.cachedIn(viewModelScope)

    class Factory(
        private val agendaProvider: AgendaProvider,
        private val firstPage: Map<String, Any?>
    ) : ViewModelProvider.Factory {
        // modelClass is ignored, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModelBase> create(modelClass: Class<T>): T =
            AgendaDayViewModel(agendaProvider, firstPage) as T
    }
}
