/*
 * Receives callbacks over an overscroll gesture, from its start through movement to its end.
 */
package o

interface OverscrollListener
{
    fun onStart()
    fun onDelta(delta: Long)
    fun onRelease()
    fun onCancel()
    fun onFling(velocity: Long)
    fun onStop()
}
