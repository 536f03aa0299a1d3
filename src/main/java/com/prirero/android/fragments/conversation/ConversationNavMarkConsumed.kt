/*
 * Delegates to the loader's markConsumed and suspends until that call returns.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.models.ds.SourceLoader

class ConversationNavMarkConsumed(
    private val loader: SourceLoader
) {
    suspend operator fun invoke() {
        loader.markConsumed()
    }
}
