package app

import androidx.lifecycle.Lifecycle
import o.`IntrinsicMeasureBlocks$VerticalMinWidth$1$2`

/**
 * Disposes the lifecycle effect by removing the observer and detaching this holder from the
 * controller. Unlike the observer's stop path, it does not pause playback.
 */
class PlayerEffectDisposer(
    private val lifecycle: Lifecycle,
    private val observer: PlayerLifecycleObserver,
    private val holder: ToJsonHolder,
    private val statisticsListener: LiveStreamStatisticsListener
) : `IntrinsicMeasureBlocks$VerticalMinWidth$1$2` {

    override
    fun AudioAttributesCompatParcelizer() {
        lifecycle.AudioAttributesCompatParcelizer(observer)

        holder.playerController?.let { it.listeners.remove(statisticsListener) }

        holder.setController(null)
        holder.setListener(null)
    }
}
