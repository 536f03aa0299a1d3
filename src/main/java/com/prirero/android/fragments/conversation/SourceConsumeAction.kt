/*
 * Invoking it only calls the loader's markConsumed and returns nothing.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.models.ds.SourceLoader

class SourceConsumeAction(
    private val loader: SourceLoader
) {
    suspend operator fun invoke() {
        loader.markConsumed()
    }
}
