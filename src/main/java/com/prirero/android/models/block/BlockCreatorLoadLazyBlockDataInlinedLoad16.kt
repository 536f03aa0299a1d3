package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

/** Marks the loader's data source as consumed whenever a value passes through. */
internal fun markConsumedAction(loader: SourceLoader): suspend (Any?) -> Unit = {
    loader.markConsumed()
}
