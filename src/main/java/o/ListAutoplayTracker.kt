/*
 * Keeps at most one list item playing. Each time scrolling settles, updatePlayback reads the
 * visible range from a linear or single-span staggered layout, picks the first holder there that
 * is a PlayableItem reporting isPlayable, and moves playback to it. The chosen holder is held
 * weakly in currentSignal between calls. The owner must add scrollListener to its RecyclerView,
 * since nothing runs until a scroll settles or updatePlayback is called directly. A
 * repository-wide playbackDisabled flag turns all of it off.
 */
package o

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference
import o.PlaybackControl as PlayableItem

class ListAutoplayTracker {
    /**
     * A weak reference keeps a recycled or detached holder from being retained by this object.
     */
    var currentSignal: WeakReference<PlayableItem?> = WeakReference(null)
    /**
     * The tracker never attaches this listener itself; registering it is the owner's job.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
            super.onScrollStateChanged(recyclerView, i)
            // Playback is only reevaluated when scrolling settles, not on every scroll frame.
            if (i == RecyclerView.SCROLL_STATE_IDLE) {
                this@ListAutoplayTracker.updatePlayback(recyclerView)
            }
        }
    }
    /**
     * Only allocated when spanCount is 1, so it is always a one-element array.
     */
    private var spanPositions: IntArray? = null

    // Starts the first playable visible item and stops the one that played before.
    fun updatePlayback(recyclerView: RecyclerView) {
        // While playback is disabled, whatever is playing is neither stopped nor replaced.
        if (!(VideoPlayerRepository.repository().playbackDisabled)) {
            recyclerView.layoutManager?.let {
                val (firstVisicleItem, lastVisibleItem) = when (it) {
                    is LinearLayoutManager -> {
                        // Either position can be NO_POSITION (-1) when nothing is visible, which
                        // the range check below rejects.
                        it.findFirstVisibleItemPosition() to it.findLastVisibleItemPosition()
                    }
                    is StaggeredGridLayoutManager -> {
                        // Only a single-span staggered grid is handled. Any other span count
                        // yields -1 to -1, so nothing starts playing.
                        if (it.spanCount == 1) {
                            if (spanPositions == null) {
                                // The array is allocated once and reused on later scroll stops to
                                // avoid a new allocation per event.
                                spanPositions = IntArray(it.spanCount)
                            }
                            spanPositions!!.let { intArr ->
                                // The grid's own first-visible search per span (its size check included).
                                it.findFirstVisibleItemPositions(intArr)
                                // An empty array gives -1, which the range check below rejects.
                                val firstPos = intArr.firstOrNull() ?: -1
                                // firstPos must be read before this call, because
                                // findLastVisibleItemPositions writes into the same array.
                                val lastPos = it.findLastVisibleItemPositions(
                                    spanPositions
                                        ?: error("")
                                ).firstOrNull() ?: -1
                                firstPos to lastPos
                            }
                        } else {
                            -1 to -1
                        }
                    }
                    else -> {
                        -1 to -1
                    }
                }
                // Both positions must be valid and in order. For example 3 to 1, or any -1, skips
                // the playback update entirely.
                if (firstVisicleItem >= 0 && lastVisibleItem >= 0 && lastVisibleItem >= firstVisicleItem) {
                    // Picks the lowest visible adapter position whose holder is a PlayableItem
                    // reporting isPlayable, or null if none qualify.
                    val p = (firstVisicleItem..lastVisibleItem).let { intRange ->
                        intRange.find { pos ->
                            recyclerView.findViewHolderForAdapterPosition(pos)?.let { it is PlayableItem && it.isPlayable() } ?: false
                        }.let { pos ->
                            pos?.let { recyclerView.findViewHolderForAdapterPosition(pos) as PlayableItem }
                        }
                    }
                    // References are compared, so the same holder staying first does not restart
                    // it.
                    if (currentSignal.get() != p) {
                        // E.g. with positions 4 to 7 visible and holder 5 the first playable: if 6
                        // was current, 6 stops and 5 starts; if 5 was already current and playing,
                        // nothing happens.
                        currentSignal.get()?.stop()
                        // A null p, or a holder collected later, both read back as null on the
                        // next pass.
                        currentSignal = WeakReference(p)
                        // When no playable item is visible, the repository filter is cleared and
                        // refreshed instead of starting anything.
                        currentSignal.get()?.start() ?: VideoPlayerRepository.repository().apply { filterDir = null; refresh() }
                    } else if (currentSignal.get() == p && p?.isStopped() == true) {
                        // When current and p are both null, the isStopped test is false, so a
                        // screen that stays without playable items does not refresh the repository
                        // again.
                        currentSignal.get()?.start()
                    }
                }
            }
        }
    }
}
