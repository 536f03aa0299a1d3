package app

import android.content.Context
import android.util.SparseArray
import android.view.View

class ViewRegistry {
    @JvmField
    val viewEntries: LookupMap<View, ViewEntry> =
        LookupMap<View, ViewEntry>()
    @JvmField
    val viewsById: SparseArray<View> = SparseArray()
    @JvmField
    val views: ItemStore<View> = ItemStore<View>()
    @JvmField
    val viewsByTag: LookupMap<String, View> = LookupMap<String, View>()

    companion object {
        @JvmStatic
        fun countdown(
            modifier: FocusModifier,
            paddingTimeStepPx: Long,
            backgroundColor: Boolean,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer: Composer = composer.startRestartGroup(-982908929)
            var dirty: Int
            if ((changed and 14) == 0) {
                dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Bits 4-6 of changed hold the state of paddingTimeStepPx; only when they are zero is
            // the value compared, giving 32 if it changed and 16 if not.
            if ((changed and 112) == 0) {
                dirty = dirty or (if (restartComposer.changedLong(paddingTimeStepPx)) 32 else 16)
            }
            if ((changed and 896) == 0) {
                dirty = dirty or (if (restartComposer.changedBoolean(backgroundColor)) 256 else 128)
            }
            // Mask 731 keeps each parameter's change bits; 146 means all three are marked
            // unchanged (2|16|128), so the body may be skipped when the composer is skipping.
            if ((dirty and 731) != 146 || !restartComposer.isSkipping()) {
                // The view factory is remembered and rebuilt only when the time or the flag changes.
                restartComposer.startReplaceableGroup(511388516)
                val timeChanged: Boolean = restartComposer.changed(paddingTimeStepPx)
                val flagChanged: Boolean = restartComposer.changed(backgroundColor)
                // The remembered factory is reused across recompositions and replaced only when an
                // input differs or nothing has been remembered yet.
                var factory: Any? = restartComposer.rememberedValue()
                if (timeChanged or flagChanged || factory === Composer.Companion.empty()) {
                    factory = { c: Context -> CountdownView(c).apply {
                        timeStep = paddingTimeStepPx
                        showBackground = backgroundColor
                        // Pending ticks are cleared before update() so callbacks scheduled with
                        // the old settings do not run alongside the new ones.
                        tickHandler?.removeCallbacksAndMessages(null)
                        update()
                    } }
                    restartComposer.updateRememberedValue(factory)
                }
                restartComposer.endReplaceableGroup()
                val viewFactory = factory as Function1<Context, CountdownView>
                restartComposer.startReplaceableGroup(511388516)
                // The same inputs are checked again for the second remembered slot, so the update
                // block is rebuilt under the same conditions as the factory.
                val timeChangedAgain: Boolean = restartComposer.changed(paddingTimeStepPx)
                val flagChangedAgain: Boolean = restartComposer.changed(backgroundColor)
                var updateBlock: Any? = restartComposer.rememberedValue()
                if (timeChangedAgain or flagChangedAgain || updateBlock === Composer.Companion.empty()) {
                    updateBlock = { countdownView: CountdownView ->
                        countdownView.apply {
                            timeStep = paddingTimeStepPx
                            showBackground = backgroundColor
                            tickHandler?.removeCallbacksAndMessages(null)
                            update()
                        }
                        Unit
                    }
                    restartComposer.updateRememberedValue(updateBlock)
                }
                restartComposer.endReplaceableGroup()
                SnapshotObserver.embedView(
                    viewFactory,
                    modifier,
                    updateBlock as Function1<CountdownView, Unit>,
                    restartComposer,
                    dirty shl 3 and 112,
                    0
                )
            } else {
                // Inputs unchanged: skip this group.
                restartComposer.skipToGroupEnd()
            }
            val scope: RestartScope? = restartComposer.endRestartGroup()
            // On restart the same arguments are passed again, and bit 1 is set in changed to force
            // the recomposition.
            scope?.updateScope { nextComposer: Composer, _: Int ->
                countdown(
                    modifier,
                    paddingTimeStepPx,
                    backgroundColor,
                    nextComposer,
                    changed or 1
                )
            }
        }

    }
}
