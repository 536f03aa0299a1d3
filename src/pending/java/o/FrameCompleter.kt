/*
 * Links a camera 3A result request to a CallbackToFutureAdapter future, and offers two static
 * helpers. The first suspends until the next animation frame. The second scales a snapshot of the
 * activity's root view. For the future, create the resolver with a request, or set request first.
 * attachCompleter then stores the completer on that request, so whoever completes the request also
 * resolves the future.
 */
package o

import android.app.Activity
import android.graphics.Bitmap
import android.hardware.camera2.TotalCaptureResult
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.coroutines.coroutineContext

class FrameCompleter() : CallbackToFutureAdapter.Resolver<TotalCaptureResult> {
    /**
     * Must be non-null before attachCompleter runs, or that call throws.
     */
    var request: ResultMonitor.Request? = null

    constructor(request: ResultMonitor.Request?) : this() {
        this.request = request
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<TotalCaptureResult>): Any {
        request!!.completer = completer
        // CallbackToFutureAdapter uses the returned object only as a debug label for the future.
        return "waitFor3AResult"
    }

    companion object {
        // Runs through the context's policy when one is installed, otherwise waits on the frame clock directly.
        @JvmStatic
        suspend fun <R> awaitAnimationFrame(onFrame: (Long) -> R): R {
            // An AnimationPolicy in the coroutine context gets to wrap the frame wait; without
            // one, the wait goes straight to the context's frame clock.
            val policy = coroutineContext[AnimationPolicy.Key]
            if (policy == null) {
                return FrameClocks.clockOf(coroutineContext).awaitFrame(onFrame)
            }
            return policy.runOperation {
                FrameClocks.clockOf(coroutineContext).awaitFrame(onFrame)
            }
        }

        @JvmStatic
        fun captureScreenshot(activity: Activity, width: Int, height: Int, divide: Boolean): Bitmap? {
            var targetWidth = width
            var targetHeight = height
            val rootView = activity.findViewById<View>(android.R.id.content).rootView
            // The previous drawing-cache setting is saved, so the view can be put back as the
            // caller left it.
            val drawingCacheEnabled = rootView.isDrawingCacheEnabled
            rootView.isDrawingCacheEnabled = true
            rootView.buildDrawingCache(true)
            val drawingCache: Bitmap? = rootView.drawingCache
            val bitmap: Bitmap?
            if (drawingCache != null && drawingCache.width > 0 && drawingCache.height > 0) {
                // In divide mode, a 1080x1920 cache with width 2 and height 4 yields a 540x480
                // bitmap.
                if (divide) {
                    // width and height act as divisors of the cache size
                    targetWidth = drawingCache.width / width
                    targetHeight = drawingCache.height / height
                }
                // A target size of zero or less gives null instead of a bitmap.
                bitmap = if (targetWidth > 0 && targetHeight > 0) {
                    try {
                        Bitmap.createScaledBitmap(drawingCache, targetWidth, targetHeight, false)
                    } catch (e: OutOfMemoryError) {
                        Logger.log()
                        null
                    }
                } else {
                    null
                }
            } else {
                bitmap = null
            }
            // The cache is switched off again only if it was off before this call.
            if (!drawingCacheEnabled) {
                rootView.isDrawingCacheEnabled = false
            }
            return bitmap
        }
    }
}
