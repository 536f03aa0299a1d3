/*
 * Wraps markConsumed in a suspend callback that ignores its argument.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

internal fun SourceLoader.markConsumedAction(): suspend (Any?) -> Unit = {
    markConsumed()
}
