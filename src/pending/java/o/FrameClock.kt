/*
 * Coroutine context element, looked up through its companion Key, that declares a suspending frame
 * wait; InsetsForwarder passes each insets update, null included, to InsetsDispatcher.
 */
package o

import kotlin.coroutines.CoroutineContext

interface FrameClock : CoroutineContext.Element
{
    suspend fun <R> awaitFrame(onFrame: (Long) -> R): R

    class InsetsForwarder : ContentInsets.Listener
    {
        override fun onInsets(insets: ContentInsets?)
        {
            InsetsDispatcher.dispatch(insets)
        }
    }

    companion object Key : CoroutineContext.Key<FrameClock>
}
