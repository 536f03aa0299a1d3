package o

/** A one-off effect the home feed's UI state (HomeFeedUiState.sideEffects) asks the screen to run; written from that field. */
interface SideEffect
