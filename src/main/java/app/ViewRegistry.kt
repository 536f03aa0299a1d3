package app

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.transition.TransitionValues
import o.CountdownView

class ViewRegistry {
    @JvmField
    val viewEntries: ArrayMap<View, TransitionValues> =
        ArrayMap<View, TransitionValues>()
    @JvmField
    val viewsById: SparseArray<View> = SparseArray()
    @JvmField
    val views: LongSparseArray<View> = LongSparseArray<View>()
    @JvmField
    val viewsByTag: ArrayMap<String, View> = ArrayMap<String, View>()

    companion object {
        /**
         * The countdown view (o.CountdownView) in Compose: its end time and replay-pending flag.
         *
         * Source Compose form of the compiled composable (its restart group, change flags, remembered slots and restart
         * scope are the compiler's again; SnapshotObserver.embedView is AndroidView).
         */
        @Composable
        @JvmStatic
        fun countdown(
            modifier: Modifier,
            paddingTimeStepPx: Long,
            backgroundColor: Boolean
        ) {
            // The view factory is remembered and rebuilt only when the time or the flag changes.
            val viewFactory = remember(paddingTimeStepPx, backgroundColor) {
                { c: Context -> CountdownView(c).apply {
                    endTimeSeconds = paddingTimeStepPx
                    replayPending = backgroundColor
                    // Pending ticks are cleared before update() so callbacks scheduled with
                    // the old settings do not run alongside the new ones.
                    handler?.removeCallbacksAndMessages(null)
                    updateCountdown()
                } }
            }
            // The same inputs are checked again for the second remembered slot, so the update
            // block is rebuilt under the same conditions as the factory.
            val updateBlock = remember(paddingTimeStepPx, backgroundColor) {
                { countdownView: CountdownView ->
                    countdownView.apply {
                        endTimeSeconds = paddingTimeStepPx
                        replayPending = backgroundColor
                        handler?.removeCallbacksAndMessages(null)
                        updateCountdown()
                    }
                    Unit
                }
            }
            AndroidView(
                viewFactory,
                modifier,
                updateBlock
            )
        }

    }
}
