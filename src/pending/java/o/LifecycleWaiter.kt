/*
 * Declares a buffer made of a count plus parallel object and int arrays, and a suspend helper that
 * waits until a lifecycle listener's onCreate fires.
 */
package o

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SlotBuffer {
    @JvmField
    var count: Int = 0

    @JvmField
    var objects: Array<Any?> = arrayOfNulls(4)

    @JvmField
    var ints: IntArray = IntArray(4)
}

internal suspend fun Lifecycle.awaitCreated() {
    var observer: LifecycleObserver? = null

    try {
        // Only onCreate resumes the coroutine and the other callbacks do nothing, so it stays
        // suspended until creation or cancellation.
        suspendCancellableCoroutine<Unit> {
            observer = object : LifecycleEventListener {
                override fun onCreate(owner: Saveable) {
                    it.resume(Unit)
                }
                override fun onStart(owner: Saveable) {

                }
                override fun onResume(owner: Saveable) {

                }
                override fun onPause(owner: Saveable) {

                }
                override fun onStop(owner: Saveable) {

                }
                override fun onDestroy(owner: Saveable) {

                }
            }
            addObserver(observer!!)
        }
    } finally {
        // The finally block runs after both resumption and cancellation, so the listener is
        // removed either way.
        if (observer != null) {
            removeObserver(observer!!)
        }
    }
}
