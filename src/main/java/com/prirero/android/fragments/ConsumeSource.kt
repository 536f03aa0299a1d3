/*
 * Marks the given source loader as consumed, returning nothing.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

private suspend fun consumeSource(sourceLoader: SourceLoader) {
    sourceLoader.markConsumed()
}
