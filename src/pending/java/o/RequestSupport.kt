/*
 * Gathers request helpers: a hardware-bitmap strategy chosen by SDK level and a device quirk flag,
 * config and hardware checks on a load job, and building a failure result from an error. It also
 * holds a handler that keeps a view's autofill manager. The companion functions are static and
 * share only the SDK-dependent supported config list.
 */
package o

import android.graphics.Bitmap
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.view.autofill.AutofillManager
import coil.request.NullRequestDataException

class RequestSupport(val state: LoaderState.Snapshot) {

    /**
     * For example, SDK 28 without the quirk gets FixedHardwareStrategy(true), while SDK 25 always
     * gets FixedHardwareStrategy(false).
     */
    val strategy: HardwareStrategy = when {
        SDK_INT < 26 || DeviceQuirks.hardwareDisabled -> FixedHardwareStrategy(false)
        SDK_INT == 26 || SDK_INT == 27 -> LimitedHardwareStrategy.shared
        else -> FixedHardwareStrategy(true)
    }

    companion object {

        /**
         * Return 'true' if [job] has no bitmap transforms or its bitmap config is one of [supportedConfigs].
         */
        @JvmStatic
        fun hasSupportedConfig(job: LoadJob): Boolean {
            // For example, a job with transforms and an RGB_565 config returns false.
            return job.bitmapTransforms.isEmpty() ||
                job.bitmapConfig in supportedConfigs
        }

        /**
         * Return 'false' if a hardware config is asked for but [job] does not allow hardware bitmaps,
         * or its view is attached to a window without hardware acceleration.
         */
        @JvmStatic
        fun canDrawHardware(job: LoadJob, cachedConfig: Bitmap.Config): Boolean {
            // Below SDK 26 or for any non-hardware config this returns true; a detached view also
            // passes, since only attached views are checked.
            if (SDK_INT >= 26 && cachedConfig == Bitmap.Config.HARDWARE) {
                if (!job.allowHardware) return false

                val target = job.target
                if (target is ViewBackedTarget<*>) {
                    val view = target.view()
                    if (ViewUtils.isAttachedToWindow(view) && !view.isHardwareAccelerated) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun create(
            job: LoadJob,
            throwable: Throwable
        ): FailureResult = FailureResult(
            if (throwable is NullRequestDataException) {
                // A NullRequestDataException picks the fallback drawable, resource id and default;
                // any other throwable picks the error set.
                job.resolveDrawable(job.fallbackDrawable, job.fallbackResId, job.defaults.fallback)
            } else {
                job.resolveDrawable(job.errorDrawable, job.errorResId, job.defaults.error)
            },
            job,
            throwable,
        )

        @JvmField
        val supportedConfigs: Array<Bitmap.Config> = if (SDK_INT >= 26) {
            arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
        } else {
            arrayOf(Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * Holds the [AutofillManager] of [view] and marks the view as important for autofill.
     */
    class ViewAutofill private constructor() : AutofillContract.Handler {

        constructor(
            view: View,
            initializer: AutofillRegistry
        ) : this() {
            this.view = view
            this.initializer = initializer
            // Throws if the service is missing, so the view's autofill importance is then never
            // set.
            autofillManager = view.context.getSystemService(AutofillManager::class.java)
                ?: error("Autofill service could not be located.")
            view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
        }

        /**
         * Set only by the public constructor; the private one leaves these lateinit fields unset.
         */
        lateinit var autofillManager: AutofillManager

        lateinit var view: View

        lateinit var initializer: AutofillRegistry
    }
}
