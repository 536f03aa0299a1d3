/*
 * Marks the loader as consumed; the value passed in is ignored.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class LoadBlocksConsume(private val loader: SourceLoader) {

    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
