package app

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import java.util.concurrent.Executor
import o.`CoreTextFieldKt$CoreTextField$6`
import o.`CoreTextFieldKt$CoreTextField$focusModifier$1`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`OffsetModifier$measure$1`
import o.`SaverKt$AutoSaver$2`
import o.`SaversKt$TextDecorationSaver$2`
import o.`SnackbarKt$Snackbar$4`
import o.`SnapshotKt$mergedWriteObserver$1`
import o.`SpringEstimationKt$estimateOverDamped$fn$1`
import o.`SuspendAnimationKt$animate$9`
import o.`VectorConvertersKt$IntOffsetToVector$1`
import o.`VectorConvertersKt$SizeToVector$2`
import o.ensureList

/**
 * Runs each task right away on the calling thread.
 */
class DirectExecutor : Executor {

    /**
     * Runs the task synchronously before returning, so any exception it throws reaches the caller
     * of execute.
     */
    override fun execute(
        block: Runnable
    ) = block.run()

    companion object {

        /**
         * Shows the live stream player view and hands it the shared player controller
         * while [enabled] is set and no other view holds the controller.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun LiveStreamPlayer(
            scope: `SuspendAnimationKt$animate$9`,
            enabled: Boolean,
            viewKey: String,
            url: String,
            userId: String?,
            onEvent: (LiveStreamEvent) -> Unit,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`,
            changed: Int
        ) {
            // Every group started here must be ended before the restart scope is read at the
            // bottom, or the composer's group stack goes out of step.
            val composer = parentComposer.RemoteActionCompatParcelizer(-982198245)

            // Change flags for each parameter
            var dirty = changed
            // Each parameter owns three bits of changed, starting at bit 1: scope 0xe, enabled
            // 0x70, and so on up to onEvent 0x70000. A zero field means the caller gave no
            // stability info, so the value is compared here instead.
            if ((changed and 0xe) == 0) {
                // Within a parameter's field, 4 (shifted) marks it changed and 2 (shifted) marks
                // it the same. For enabled the pair becomes 32 and 16.
                dirty = (if (composer.RemoteActionCompatParcelizer(scope)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.read(enabled)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(viewKey)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(url)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(userId)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(onEvent)) 131072 else 65536)
            }

            // 0x5b6db keeps the low two bits of each field and 0x12492 is the "same" pattern for
            // all six. The body is skipped only when every parameter is unchanged and the composer
            // allows skipping.
            if (((dirty and 0x5b6db) xor 0x12492) == 0 && composer.ParcelableVolumeInfo()) {
                composer.PlaybackStateCompat()
            } else {
                val source = StreamSources.resolve(url)
                val playerView = PlayerViews.rememberPlayerView(viewKey, composer)

                composer.AudioAttributesCompatParcelizer(1157296644)
                // The listener is rebuilt only when userId changes or the slot is still empty. A
                // new onEvent alone keeps the old listener and its old callback.
                val userIdChanged = composer.RemoteActionCompatParcelizer(userId)
                var rememberedListener = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                if (userIdChanged || rememberedListener === `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.AudioAttributesCompatParcelizer.write()) {
                    rememberedListener = LiveStreamStatisticsListener(userId, onEvent)
                    composer.read(rememberedListener)
                }
                composer.`MediaBrowserCompat$ItemReceiver`()
                // The cast holds because the only value ever stored in this slot is a
                // LiveStreamStatisticsListener.
                val statisticsListener = rememberedListener as LiveStreamStatisticsListener

                val paddedModifier = `VectorConvertersKt$IntOffsetToVector$1`.read(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                    0.0f, `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(8.0f), 0.0f, 0.0f, 13
                )
                // 1.77f is passed as the ratio for the padded, scoped modifier, which is close to
                // 16:9.
                val modifier = `VectorConvertersKt$SizeToVector$2`.AudioAttributesCompatParcelizer(
                    `SpringEstimationKt$estimateOverDamped$fn$1`.read(
                        scope.AudioAttributesCompatParcelizer(
                            paddedModifier,
                            `CoreTextFieldKt$CoreTextField$6`.IconCompatParcelizer.read()
                        ),
                        1.77f
                    )
                )

                // The factory ignores the Context and always returns the remembered view, so the
                // same view instance is reused.
                val factory = { _: Context -> playerView }

                // The update lambda captures these four values. It is rebuilt whenever any of them
                // changes, so it never acts on stale ones.
                val keys = arrayOf<Any?>(enabled, source, statisticsListener, userId)
                composer.AudioAttributesCompatParcelizer(-568225417)
                var keysChanged = false
                for (key in keys) {
                    // Uses or rather than ||, so every key is still compared and recorded even
                    // after one has changed.
                    keysChanged = keysChanged or composer.RemoteActionCompatParcelizer(key)
                }
                var update = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                if (keysChanged || update === `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.AudioAttributesCompatParcelizer.write()) {
                    update = update@{ view: ToJsonHolder ->
                        if (enabled) {
                            val repository = PlayerRepository.getInstance()
                                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                            // Only one view may hold the shared controller at a time. A view that
                            // finds it already attached falls through and is detached.
                            if (!repository.controller.attached) {
                                val controller = (PlayerRepository.getInstance()
                                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).controller
                                // The controller is marked attached before it loads, so other
                                // views see it as taken. The flag is never cleared in these files.
                                controller.setAttached(true)
                                controller.load(source)
                                controller.listeners.add(statisticsListener)
                                view.setController(controller)
                                view.setListener(PlayerFeedListener(view, userId, source))
                                return@update
                            }
                        }
                        // When the player is disabled or the controller is taken, this view drops
                        // its listener, pauses playback and clears its controller and view
                        // listener.
                        view.playerController?.let { it.listeners.remove(statisticsListener) }
                        view.playerController?.let { it.player.setPlayWhenReady(false) }
                        view.setController(null)
                        view.setListener(null)
                    }
                    composer.read(update)
                }
                composer.`MediaBrowserCompat$ItemReceiver`()

                `SnapshotKt$mergedWriteObserver$1`.read(
                    factory, modifier, update as (ToJsonHolder) -> Unit, composer, 0, 0
                )

                // The lifecycle comes from the current owner read out of composition. The observer
                // below is bound to it, not to the view.
                val lifecycle: Lifecycle = (composer.write(`SnackbarKt$Snackbar$4`.IconCompatParcelizer())
                    as `SaversKt$TextDecorationSaver$2`).lifecycle

                // The effect is keyed on Unit, so it runs once per entry into composition. The
                // observer keeps the enabled and source values it had at that moment.
                `OffsetModifier$measure$1`.RemoteActionCompatParcelizer(
                    Unit,
                    { _: ensureList.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2 ->
                        val observer = PlayerLifecycleObserver(enabled, playerView, source, statisticsListener, userId)
                        // The returned disposer removes this same observer and detaches the view
                        // when the effect leaves composition.
                        lifecycle.IconCompatParcelizer(observer)
                        PlayerEffectDisposer(lifecycle, observer, playerView, statisticsListener)
                    },
                    composer
                )
            }

            // On recomposition the function is called again with bit 0 of changed set, which is
            // the force flag.
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()?.IconCompatParcelizer { nextComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, _: Int ->
                LiveStreamPlayer(scope, enabled, viewKey, url, userId, onEvent, nextComposer, changed or 1)
            }
        }
    }
}
