/*
 * Marks this SourceLoader's data consumed by delegating to markConsumed.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

internal fun SourceLoader.markFiltersConsumed() {
    markConsumed()
}
