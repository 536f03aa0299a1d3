package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.ErrorReporter

/**
 * Only reports; nothing is emitted, so collectors see no value for this load.
 */
internal suspend fun FlowCollector<Source>.reportLoadError(e: Throwable) {
    ErrorReporter.report(e)
}
