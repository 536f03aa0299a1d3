package o

/**
 * Posix/Unix time information.
 *
 * @property posixTimeMs Unix time in ms.
 * @property timeSinceLastNtpSyncMs Elapsed time in ms since last NTP sync.
 */
data class KronosTime(
    val posixTimeMs: Long,
    private val timeSinceLastNtpSyncMs: Long?
)
