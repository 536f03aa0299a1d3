/*
 * Image load callback whose failure handler only defers to the base callback.
 */
package o

internal class ImageLoadListener : ImageLoader.ImageLoadCallback() {
    override fun onLoadingFailed(exception: Exception?) {
        super.onLoadingFailed(exception)
    }
}
