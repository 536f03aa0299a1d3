/*
 * Holds the QR scanner screen's state (title, code, avatar URL, screens and bottom sheet
 * visibility) plus a scanning flag.
 */
package o

import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

data class ScannerViewState private constructor(
    val scanning : Boolean,
    val title : String?,
    val qrCode : String?,
    val qrAvatarUrl : String?,
    val screens : List<ScannerScreen>,
    val bottomSheetVisibility : BottomSheetVisibility
) {
    /**
     * This is the only public constructor, and it fixes scanning to false, so every state built
     * through it starts out not scanning.
     */
    constructor(
        title : String?,
        qrCode : String?,
        qrAvatarUrl : String?,
        screens : List<ScannerScreen>,
        bottomSheetVisibility: BottomSheetVisibility
    ) : this(
        scanning = false,
        title = title,
        qrCode = qrCode,
        qrAvatarUrl = qrAvatarUrl,
        screens = screens,
        bottomSheetVisibility = bottomSheetVisibility
    )
}
