package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The captions sheet's state (o/CaptionsMenu.kt): whether the sheet shows and whether captions are on. Written from its
 * callers: the sheet's close button and a picked track hide it, "disable" and a picked track switch captions.
 */
class CaptionsSheetState(
    val visible: MutableState<Boolean> = mutableStateOf(false),
    val enabled: MutableState<Boolean> = mutableStateOf(false),
)
