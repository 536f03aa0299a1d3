/*
 * Exposes FrameClock's context key to Java callers as a static getter.
 */
package o

import kotlin.coroutines.CoroutineContext

object PaddingKeyHolder
{
    @JvmStatic
    fun getKey(): CoroutineContext.Key<FrameClock>
    {
        return FrameClock.Key
    }
}
