/*
 * Converts each post into a row with preCalculateRow on the IO dispatcher and appends it to rows.
 * It then gives rows to the adapter and, when navView exists, scrolls by item count.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ConversationNavFragment.displayPostRows(exceptionHandler: CoroutineExceptionHandler, rows: MutableList<ConversationRowInfo>, posts: List<Map<String, Any>>) {
    withContext(Dispatchers.IO + exceptionHandler) {
        posts.map {
            rows.add(preCalculateRow(it))
        }
    }
    adapter.list = rows
    if (navView != null) {
        navView.scrollTo(adapter.itemCount)
    }
}
