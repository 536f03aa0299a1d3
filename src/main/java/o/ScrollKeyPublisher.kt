/*
 * Watches a lazy list's layout in a Compose snapshot flow and writes into a shared state the key
 * of the first allowed item that is mostly on screen. This happens only while the selection's
 * pause flag is clear and the repository's in-use check is false. The companion also remembers one
 * zoom-mode player view per key for composables. It also exposes that in-use check, which throws
 * if the repository was never set up.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import kotlinx.coroutines.flow.distinctUntilChanged
import o.PlayerView as ResizableView

/**
 * The items list is never read by collectSpanNames.
 */
class ScrollKeyPublisher {
    @JvmField
    val items: ArrayList<ItemGroup.Item> =
        ArrayList<ItemGroup.Item>()

    // Publishes the key of the first allowed item among the mostly visible ones, unless paused or already ready.
    suspend fun collectSpanNames
                (delegate: ScrollSelection,
                 selector: MutableState<String?>,
                 allowedSpanNames: List<String>) {
        // snapshotFlow re-runs this block whenever snapshot state it read changes, here the list's
        // layout info; pauseFlag is an AtomicBoolean, not snapshot state, so changing it publishes
        // nothing until the layout next changes.
        snapshotFlow<String?> {
            when {
                // While paused or ready, the current value is echoed back, so distinctUntilChanged
                // suppresses any write.
                delegate.pauseFlag.get() || isReady() ->
                    selector.value
                else -> {
                    // visibleItemsInfo lists items in index order, so its first and last entries
                    // are the start and end edges of the viewport.
                    val visibleItems = delegate.listState.layoutInfo.visibleItemsInfo
                    // Layout info is read again here; both reads happen inside the snapshot block,
                    // so either one changing re-runs it.
                    val layoutInfo = delegate.listState.layoutInfo
                    // A mutable copy is needed because the edge items are removed from it below.
                    val candidates = visibleItems.toMutableList()
                    if (candidates.isEmpty()) {
                        selector.value
                    } else {
                        val lastItem = candidates.last()
                        val viewportStart = layoutInfo.viewportStartOffset
                        val viewportEnd = layoutInfo.viewportEndOffset
                        // Skip the edge items that are only partly on screen.
                        if ((lastItem.offset + lastItem.size) * 0.85 > viewportStart + viewportEnd) {
                            candidates.removeLast()
                        }
                        val firstItem = candidates.firstOrNull()
                        // The first item is dropped only when its scaled offset lies before the
                        // viewport start; with both edges trimmed, two visible items can leave an
                        // empty list and publish null.
                        if (firstItem != null && firstItem.offset * 0.85 < layoutInfo.viewportStartOffset) {
                            // Example: with viewportStartOffset 0, an offset of -100 gives -85 < 0
                            // and the first item is dropped, while any offset of 0 or more keeps
                            // it.
                            candidates.removeFirst()
                        }
                        // Keys that are not allowed, or not Strings, are skipped; if none match,
                        // null is published rather than the previous value.
                        candidates.firstOrNull { allowedSpanNames.contains(it.key) }?.key as? String
                    }
                }
            }
        }.distinctUntilChanged().collect {
            // distinctUntilChanged lets the first value through and then only values that differ
            // from the last, so an unchanged key causes no state write.
            selector.value = it
        }
    }

    /**
     * isReady is also checked by collectSpanNames each time the block runs, so that block throws
     * too if the repository was never set up.
     */
    companion object {
        /**
         * Returns a [ResizableView] associated with the current node in the tree.
         * If the [ResizableView] was not remembered in this node for the given [key] it will be created and remembered.
         */
        @Composable
        @JvmStatic
        fun rememberResizableView(
            key: String,
        ): ResizableView {
            // remember's calculation is not composable, so the composition local must be read
            // here, outside it.
            val context = LocalContext.current
            // Keyed on key only: a new context with the same key keeps the old view, and a new key
            // builds a fresh one.
            return remember(key) {
                ResizableView(
                    context
                ).also {
                    // Zoom mode is set once, when the view is created, not on every recomposition.
                    it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
            }
        }

        /**
         * Returns the ready flag of the repository.
         * @throws IllegalStateException if the repository has not been set up.
         */
        @JvmStatic
        fun isReady() =
            checkNotNull(VideoPlayerRepository.instance) { "You have to setup the repository before accessing it using setup(context) method." }.ndkGrantedDir.isInUse()
    }
}
