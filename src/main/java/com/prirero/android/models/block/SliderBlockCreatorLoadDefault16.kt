/*
 * Marks the loader as consumed when invoked; the passed value plays no part.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

class SliderBlockCreatorLoadDefault16(
    private val loader: SourceLoader
) {
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
