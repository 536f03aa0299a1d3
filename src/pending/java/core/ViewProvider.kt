package core

import android.view.View

/**
 * Implementations fix T, so callers get the exact View subtype without casting.
 */
interface ViewProvider<T: View>: BaseProvider {
    /**
     * Gets the referenced `View`.
     */
    val view: T
}
