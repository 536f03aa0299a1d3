/*
 * Marks the loader's source as consumed on each call and ignores the passed value.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

internal class ConsumedMarker(
    private val loader:SourceLoader,
){
    suspend operator fun invoke(value: Any?){
        loader.markConsumed()
    }
}
