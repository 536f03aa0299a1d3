/*
 * Loads the text if none is held yet; otherwise shows the rating.
 */
package o

internal suspend fun LiveStreamController.dispatchByText() {
    if (configHolder.text.isNullOrEmpty()) {
        loadText()
    } else {
        showRating()
    }
}
