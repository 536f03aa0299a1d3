/*
 * Defines a float animation spec whose four members all take the start value, target value and
 * starting velocity, with times in nanoseconds. It also nests a camera capture-result condition
 * and a helper that reports whether HostActivity resolves on the device.
 */
package o

import android.content.Context
import android.content.Intent
import android.hardware.camera2.TotalCaptureResult
import android.os.Build

interface FloatValueSpec : ValueSpec<Float> {
    fun endVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun valueAt(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun velocityAt(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun durationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long

    /**
     * Passes each capture result to a replaceable checker, so the condition's answer is whatever
     * the delegate currently returns.
     */
    class CaptureResultChecker(var delegate: ResultMonitor.Checker?) : ResultMonitor.Request.Condition {

        /**
         * Leaves delegate null, so it must be assigned before test is called.
         */
        constructor() : this(null)

        override fun test(result: TotalCaptureResult): Boolean {
            // Throws a NullPointerException if no delegate has been assigned yet.
            return delegate!!.check(result)
        }

        companion object {
            // Tells whether HostActivity can be resolved on this device.
            @Deprecated("")
            @JvmStatic
            fun isHostActivityAvailable(context: Context): Boolean {
                // Below API 16 the answer is false, without querying the package manager.
                if (Build.VERSION.SDK_INT < 16) {
                    return false
                }
                val intent = Intent(context, HostActivity::class.java)
                intent.addFlags(268435456)
                intent.addFlags(131072)
                // An empty match list means nothing can handle the explicit intent, so false is
                // returned after logging.
                if (context.packageManager.queryIntentActivities(intent, 0).size == 0) {
                    Logger.trace()
                    Logger.log()
                    return false
                }
                return true
            }
        }
    }
}
