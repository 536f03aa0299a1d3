/*
 * Undoes LiveStreamPlayer's effect when it leaves composition: it removes the lifecycle observer,
 * detaches the statistics listener from the view's controller, then clears the view's controller
 * and listener.
 */
package app

import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.DisposableEffectResult
import o.PlayerView as ToJsonHolder

class PlayerEffectDisposer(
    private val lifecycle: Lifecycle,
    private val observer: PlayerLifecycleObserver,
    private val holder: ToJsonHolder,
    private val statisticsListener: LiveStreamStatisticsListener
) : DisposableEffectResult {

    override
    fun dispose() {
        lifecycle.removeObserver(observer)

        holder.playerController?.let { it.listeners.remove(statisticsListener) }

        holder.setController(null)
        holder.setListener(null)
    }
}
