/*
 * Caches an SNTP result by copying its current time, elapsed time and offset into httpException
 * and rebuilds a result from those fields on request, while update and clear hold this instance's
 * lock so they do not interleave with each other.
 */
package o

import com.lyft.kronos.internal.ntp.SntpClient

internal class NullRequestDataException(
    private val httpException: HttpException,
    private val deviceClock: DeviceClock,
) : OriginalSize {

    override fun update(value: SntpClient.AudioAttributesCompatParcelizer) {
        synchronized(this) {
            // The three values are copied one by one, so the lock keeps a concurrent clear from
            // running between these writes.
            httpException.currentTime = value.AudioAttributesCompatParcelizer
            httpException.elapsedTime = value.RemoteActionCompatParcelizer
            httpException.currentOffset = value.write
        }
    }

    override fun clear() {
        synchronized(this) {
            httpException.clear()
        }
    }

    override fun get(): SntpClient.AudioAttributesCompatParcelizer? {
        val currentTime = httpException.currentTime
        val elapsedTime = httpException.elapsedTime
        val currentOffset = httpException.currentOffset
        // An elapsed time of zero means nothing has been cached yet.
        if (elapsedTime == 0L) {
            return null
        } else {
            return SntpClient.AudioAttributesCompatParcelizer(currentTime, elapsedTime, currentOffset, deviceClock)
        }
    }
}
