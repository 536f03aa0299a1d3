/*
 * Immutable scanner screen state whose defaults describe a first frame: no title, no code or
 * avatar, only the Scan tab, the sheet hidden and nothing loading. The extra getters and the
 * ScannerState alias let the pages read the same fields under other names.
 */
package o

import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

/** What the QR scanner screen shows: its title, the user's own code and avatar, the tabs, the result sheet and the loading flag. */
data class ScannerUiState(
    val title: String? = null,
    val qr: String? = null,
    val qrCodeImage: String? = null,
    val tabs: List<ScannerScreen> = listOf(ScannerScreen.Scan),
    val bottomSheetVisibility: BottomSheetVisibility = BottomSheetVisibility.HIDDEN,
    val isLoading: Boolean = false,
) {
    /** The names the QR and overlay pages read the state by. */
    val qrCode: String? get() = qr
    /**
     * avatarUrl reads qrCodeImage, so both names always give the same value.
     */
    val avatarUrl: String? get() = qrCodeImage
    val loading: Boolean get() = isLoading
}

/** The scanner pages' name for [ScannerUiState]. */
typealias ScannerState = ScannerUiState
