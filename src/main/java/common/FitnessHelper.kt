package common

import android.app.Activity
import android.content.Context

/**
 * Google Fit for the steps function. Google Fit's client library (play-services-fitness) is not served to this build,
 * so the API is unavailable here and every read answers as it does then: with an error.
 */
object FitnessHelper {
    private const val UNAVAILABLE = "Google Fit is not available"

    /** The data the steps function reads: the step count deltas. */
    private const val STEP_COUNT_DELTA = "com.google.step_count.delta"

    @JvmStatic
    fun isFitAvailable(): Boolean = false

    @JvmStatic
    fun isSignedIn(activity: Activity): Boolean = false

    @JvmStatic
    fun requestSignIn(activity: Activity) = AppLogger.warn(UNAVAILABLE)

    @JvmStatic
    fun buildOptions(): Set<String> = setOf(STEP_COUNT_DELTA)

    @JvmStatic
    fun hasPermissions(activity: Activity, options: Set<String>): Boolean = false

    @JvmStatic
    fun requestPermissions(activity: Activity, options: Set<String>) = AppLogger.warn(UNAVAILABLE)

    /** The steps between [from] and [to] with the range, as the steps function reports them. */
    @JvmStatic
    fun fetchSteps(from: Long, to: Long): Map<String, Any> = throw IllegalStateException(UNAVAILABLE)

    @JvmStatic
    fun readSteps(context: Context, from: Long, to: Long, callback: FetchHelper.StepsCallback) =
        callback.onValueError(UNAVAILABLE)
}
