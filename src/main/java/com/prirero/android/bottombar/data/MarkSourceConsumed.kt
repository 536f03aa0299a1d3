/*
 * Suspend wrapper that forwards to the loader's own markConsumed call.
 */
package com.prirero.android.bottombar.data

import com.prirero.android.models.ds.SourceLoader

private suspend fun SourceLoader.markSourceConsumed() = this
    .markConsumed()
