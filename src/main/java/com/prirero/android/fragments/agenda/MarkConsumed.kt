/*
 * Tells the loader its data is consumed, ignoring whatever argument the call passes.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

class MarkConsumed(
    private val loader: SourceLoader
) {
    suspend operator fun invoke(unit: Any?) {
        loader.markConsumed()
    }
}
