/*
 * Suspending wrapper that marks a SourceLoader as consumed through markConsumed.
 */
package com.prirero.android.models.agenda

import com.prirero.android.models.ds.SourceLoader

internal suspend fun markSourceConsumed(loader: SourceLoader) {
    loader.markConsumed()
}
