/*
 * Gives the shared player controller to a view when its lifecycle starts and takes it back when it
 * stops. LiveStreamPlayer registers one observer in a DisposableEffect and PlayerEffectDisposer
 * removes it, so enabled and source keep the values from when the effect first ran.
 */
package app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import o.VideoPlayerRepository
import o.PlayerView as ToJsonHolder

class PlayerLifecycleObserver internal constructor(
    private val enabled: Boolean,
    private val holder: ToJsonHolder,
    private val source: String,
    private val statisticsListener: LiveStreamStatisticsListener,
    private val userId: String?
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // nothing to do
    }

    override
    fun onResume(owner: LifecycleOwner) {
        // nothing to do
    }

    override fun onStart(owner: LifecycleOwner) {
        // A disabled player never claims the controller on start.
        if (!enabled) {
            return
        }

        val repository = VideoPlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

        // If any view already holds the controller, this view stays without one.
        if (repository.ndkGrantedDir.attached) {
            return
        }

        val view = holder
        val repo = VideoPlayerRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        val controller = repo.ndkGrantedDir

        // The controller is marked attached, loaded with the source and given the statistics
        // listener before the view receives it.
        controller.attached = true
        controller.load(source)
        controller.listeners.add(statisticsListener)

        view.setController(controller)

        holder.setListener(
            LifecyclePlayerFeedListener(
                holder = holder,
                userId = userId,
                source = source
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stopping detaches the listener and pauses playback before clearing the view; both steps
        // are skipped when the view holds no controller.
        holder.playerController?.let { it.listeners.remove(statisticsListener) }

        holder.playerController?.let { it.player.setPlayWhenReady(false) }

        holder.setController(null)
        holder.setListener(null)
    }

    override fun onPause(owner: LifecycleOwner) {
        // nothing to do
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // nothing to do
    }
}
