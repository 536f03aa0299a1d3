package app

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import java.util.concurrent.Executor
import o.VideoPlayerRepository
import o.ScrollKeyPublisher
import o.PlayerView as ToJsonHolder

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
         *
         * Source Compose form of the compiled composable (its restart group, change flags, remembered slots and
         * restart scope are the compiler's again): the player view is ScrollKeyPublisher.rememberResizableView,
         * the embedded view AndroidView, the lifecycle effect DisposableEffect.
         */
        @Composable
        @JvmStatic
        fun BoxScope.LiveStreamPlayer(
            enabled: Boolean,
            viewKey: String,
            url: String,
            userId: String?,
            onEvent: (LiveStreamEvent) -> Unit,
        ) {
            val source = StreamSources.resolve(url)
            val playerView = ScrollKeyPublisher.rememberResizableView(viewKey)

            // The listener is rebuilt only when userId changes or the slot is still empty. A
            // new onEvent alone keeps the old listener and its old callback.
            val statisticsListener = remember(userId) { LiveStreamStatisticsListener(userId, onEvent) }

            val paddedModifier = Modifier.padding(top = 8.dp)
            // 1.77f is passed as the ratio for the padded, scoped modifier, which is close to
            // 16:9.
            val modifier = paddedModifier.align(Alignment.Center).aspectRatio(1.77f).fillMaxWidth()

            // The factory ignores the Context and always returns the remembered view, so the
            // same view instance is reused.
            val factory = { _: Context -> playerView }

            // The update lambda captures these four values. It is rebuilt whenever any of them
            // changes, so it never acts on stale ones.
            val update = remember(enabled, source, statisticsListener, userId) {
                update@{ view: ToJsonHolder ->
                    if (enabled) {
                        val repository = VideoPlayerRepository.instance
                            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                        // Only one view may hold the shared controller at a time. A view that
                        // finds it attached to another view falls through and is detached.
                        if (!repository.ndkGrantedDir.attached || view.playerController === repository.ndkGrantedDir) {
                            val controller = (VideoPlayerRepository.instance
                                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).ndkGrantedDir
                            // The controller is marked attached before it loads, so other
                            // views see it as taken. The flag is never cleared in these files.
                            controller.attached = true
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
            }

            AndroidView(factory, modifier, update)

            // The lifecycle comes from the current owner read out of composition. The observer
            // below is bound to it, not to the view.
            val lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle

            // The effect is keyed on Unit, so it runs once per entry into composition. The
            // observer keeps the enabled and source values it had at that moment.
            DisposableEffect(Unit) {
                val observer = PlayerLifecycleObserver(enabled, playerView, source, statisticsListener, userId)
                // The returned disposer removes this same observer and detaches the view
                // when the effect leaves composition.
                lifecycle.addObserver(observer)
                PlayerEffectDisposer(lifecycle, observer, playerView, statisticsListener)
            }
        }
    }
}
