package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/**
 * Helper class which gets used in the [BlocksListNavFragment] to mark a given loaded list of blocks as consumed.
 * @param loader Loader which provides access to the loaded response data source.
 */
internal class MarkSourceConsumedAction(
    private val loader: SourceLoader
) {

    /**
     * This only forwards to the loader. Any rule about consuming a source more than once is up to
     * SourceLoader.
     */
    suspend fun run() {
        loader.markConsumed()
    }
}
