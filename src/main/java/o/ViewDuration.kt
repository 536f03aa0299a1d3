package o

import java.util.UUID

/**
 * Base class for view durations; each instance gets a random id.
 */
internal sealed class ViewDuration(
    open val id: Long = UUID.randomUUID().mostSignificantBits
)
