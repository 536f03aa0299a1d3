/*
 * Adapts a Boolean collector to scanner states by emitting only each state's loading flag.
 */
package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.FlowCollector
import o.ScannerState

internal class StatusCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<ScannerState> {
    override suspend fun emit(value: ScannerState) {
        collector.emit(value.loading)
    }
}
