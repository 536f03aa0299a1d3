package o

import android.app.Activity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implementation of [WindowLayoutInfoProvider] that registers a listener with [backend] while
 * the returned [Flow] is collected and unregisters it when the collection ends.
 *
 * @param backend a [WindowBackend] which is used to register listeners in the [windowLayoutInfo]
 * [Flow].
 */
public class WindowLayoutInfoRepository(
    private val windowMetricsSource: WindowMetricsSource,
    private val backend: WindowBackend
) : WindowLayoutInfoProvider {

    override fun windowLayoutInfo(activity: Activity): Flow<LayoutInfo> = flow {
        // Keeps only the latest 10 updates when the collector falls behind.
        val channel = Channel<LayoutInfo>(capacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        // trySend does not suspend, and with DROP_OLDEST a full buffer discards the oldest update
        // instead of rejecting the new one.
        val windowLayoutInfoListener = Consumer<LayoutInfo> { layoutInfo ->
            channel.trySend(layoutInfo)
        }

        // Registering before the loop means updates that arrive early are held in the channel.
        backend.registerLayoutChangeCallback(activity, RumDebugListener(), windowLayoutInfoListener)

        try {
            // This code never closes the channel, so the loop runs until the collector is
            // cancelled.
            for (layoutInfo in channel) {
                emit(layoutInfo)
            }
        } finally {
            // Runs on cancellation too, so the listener is removed whenever collection stops.
            backend.unregisterLayoutChangeCallback(windowLayoutInfoListener)
        }
    }

    public class ItemLimiter(private val keySelector: KeySelector) : ItemFilter {

        private val itemCounts = mutableMapOf<Any?, Int>()

        override fun areEquivalent(a: Any?, b: Any?): Boolean {
            return keySelector.keyOf(a) == keySelector.keyOf(b)
        }

        // Removes every item after the first seven that share a key.
        override fun filter(itemIterable: ItemFilter.ItemCollection) {
            // Counts restart on every call, so the limit applies within one collection only.
            itemCounts.clear()
            val iterable = itemIterable.iterator()
            while (iterable.hasNext()) {
                val item = iterable.next()
                val key = keySelector.keyOf(item)
                val prevCount = itemCounts[key] ?: 0
                // With seven items already counted for a key, the eighth and later ones are
                // removed and the count stays 7.
                if (prevCount == 7) {
                    iterable.remove()
                    continue
                }
                itemCounts[key] = prevCount + 1
            }
        }
    }
}
