package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ScannerState

// Emits the loading flag of every scanner state.
internal class LoadingFlow(
    private val flow: Flow<ScannerState>,
) : Flow<Boolean> {
    /**
     * Each upstream state maps to one Boolean, in order, with no filtering of repeats.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(StatusCollector(collector))
    }
}
