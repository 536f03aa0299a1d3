/*
 * Extends the base motion spec with a width and a height. Config holds a mutable bundle of
 * control, mode and executor fields. The static helpers reuse MotionSpec.ThemeRunner.wrap for
 * blending, derive a Long from width and height, and build a deferred Bitmap load from a Uri.
 */
package app

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.pspdfkit.internal.ik
import com.pspdfkit.internal.t
import com.pspdfkit.internal.uf

import io.reactivex.internal.operators.single.SingleSubscribeOn

import java.util.concurrent.Executor

interface TimedMotionSpec<V : Measurable> : BaseMotionSpec<V> {
    fun width(): Int

    fun height(): Int

    class Config constructor() {
        @JvmField
        var sizeCompleter: CallbackToFutureAdapter.IconCompatParcelizer<Int>? = null

        @JvmField
        var reader: ControlHost.Callback? = null

        @JvmField
        var control: ControlHost? = null

        @JvmField
        var modeHolder: BaseMotionSpec.ModeHolder? = null

        @JvmField
        var flag = false

        private var executor: Executor? = null

        /**
         * The no-argument constructor leaves every field null or false. This one sets control,
         * wraps the settings in a new ModeHolder and keeps the executor, while sizeCompleter and
         * reader stay null.
         */
        constructor(
            control: ControlHost,
            customized: ModeSettings, executor: Executor
        ) : this() {
            this.flag = false
            this.control = control
            this.modeHolder =
                BaseMotionSpec.ModeHolder(customized)
            this.executor = executor
        }

        companion object {

            @JvmStatic
            fun <V : Measurable> combine(
                schedulerHost: TimedMotionSpec<V>,
                period: V, t: V,
                parallel: V
            ): V {
                // The cast needs schedulerHost to also be a MotionSpec; otherwise it throws
                // ClassCastException.
                return MotionSpec.ThemeRunner.wrap(
                    schedulerHost as MotionSpec<V>, period,
                    t, parallel
                )
            }

            // Sum of both values, converted from milliseconds to nanoseconds
            @JvmStatic
            fun <V : Measurable> total(
                t: TimedMotionSpec<V>,
                incremental: V,
                overall: V,
                interfaceLibrary: V
            ): Long {
                // Only width and height feed the result: width 3 and height 2 give (3 + 2) *
                // 1,000,000 = 5,000,000.
                return (t.width() + t.height()) * 1_000_000L
            }

            @JvmStatic
            fun load(context: Context, imageUri: Uri): SingleValue<Bitmap> {
                ik.a(context, "context")
                ik.a(imageUri, "imageUri")
                // Nothing loads at this point. The SingleSubscribeOn below makes the subscription,
                // and so the bitmap load, happen on the scheduler obtained next.
                val observer = SingleValue.from(
                    UriBitmapLoader(
                        context,
                        imageUri
                    )
                )
                val reader = (uf.u() as t).b(10)
                // The scheduler is null-checked before it is handed to SingleSubscribeOn.
                Checks.requireNonNull(reader, "scheduler is null")
                return SingleHooks.wrap(SingleSubscribeOn(observer, reader))
            }
        }
    }
}
