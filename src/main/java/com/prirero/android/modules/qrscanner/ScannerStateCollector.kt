/*
 * Forwards each scanner state's QR code and avatar URL to the QR fragment, in that order.
 */
package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.FlowCollector
import o.ScannerState

internal class ScannerStateCollector(
    private val fragment: ScannerQrFragment,
) : FlowCollector<ScannerState> {

    override suspend fun emit(value: ScannerState) {
        fragment.setQrImage(value.qrCode)
        fragment.setQrAvatar(value.avatarUrl)
    }
}
