/*
 * Inline helper that only forwards to the loader's markConsumed.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

internal inline fun SourceLoader.markConsumedAfterLoad() {
    markConsumed()
}
