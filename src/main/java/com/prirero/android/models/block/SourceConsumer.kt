/*
 * Collects each value by first running a runtime consistency check and only then marking the
 * source loader consumed. The check gets a pair of int arrays from a reflectively found static
 * field when the stored check time is recent. Otherwise it gets them by calling a reflective
 * method with the application context, then writes the arrays and the current time back to static
 * fields. It compares the first element of each array, and on a mismatch builds a MismatchReporter
 * and throws, so markConsumed never runs.
 */
package com.prirero.android.models.block

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.flow.FlowCollector
import shared.ClassLookup
import shared.MismatchReporter
import shared.ReportConfig

/**
 * Marks the [SourceLoader] as consumed for each collected value.
 */
class SourceConsumer(private val screenLoader: SourceLoader) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Runs before markConsumed so that a thrown mismatch leaves the loader unconsumed.
        checkIntegrity()
        screenLoader.markConsumed()
    }

    // Compares two runtime checksums (cached for a short interval) and fails when they differ
    private fun checkIntegrity() {
        val results: Array<*>
        val cacheValid = try {
            val first = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 115
            val second = (Process.myTid() shr 22) + 32
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val lastCheck = (ClassLookup.lookup(first, second,
                    ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 23949).toChar()) as Class<*>)
                    .getField("read").getLong(null)
            // The stored arrays count as valid only if a check time was stored (not -1) and at
            // most 1954 ms have passed since then on the elapsedRealtime clock.
            lastCheck != -1L && lastCheck + 1954L >= Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            // Any reflection failure here is rethrown as a bare RuntimeException, which aborts
            // emit.
            throw RuntimeException()
        }
        if (cacheValid) {
            results = (ClassLookup.lookup(KeyEvent.getModifierMetaStateMask().toByte() + 116,
                    KeyEvent.keyCodeFromString("") + 32, (TextUtils.indexOf("", '0', 0) + 23951).toChar()) as Class<*>)
                    .getField("IconCompatParcelizer").get(null) as Array<*>
        } else {
            var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without an application context the check is skipped entirely and emit goes on to
            // mark the loader consumed.
            if (context == null) {
                return
            }
            val identityHashCode = System.identityHashCode(this)
            results = try {
                val length = PointF.length(0.0f, 0.0f)
                (ClassLookup.lookup(View.getDefaultSize(0, 0) + 115,
                        32 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                        (23949 - ImageFormat.getBitsPerPixel(0)).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, identityHashCode) as Array<*>
            } catch (e: Throwable) {
                // Unwraps the reflection wrapper so that the called method's own exception
                // propagates.
                throw e.cause ?: e
            }
            (ClassLookup.lookup(115 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (ViewConfiguration.getTapTimeout() shr 16) + 32,
                    (23950 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()) as Class<*>)
                    .getField("IconCompatParcelizer").set(null, results)
            // Storing the current time restarts the cache window, so checks within it reuse the
            // stored arrays.
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassLookup.lookup(115 - TextUtils.indexOf("", "", 0, 0),
                    (ViewConfiguration.getTouchSlop() shr 8) + 32,
                    (23950 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()) as Class<*>)
                    .getField("read").set(null, now)
        }
        // Index 1 holds the expected value and index 0 the actual one, and only the first element
        // of each array is compared.
        val expected = (results[1] as IntArray)[0]
        val actual = (results[0] as IntArray)[0]
        if (actual != expected) {
            MismatchReporter(actual, expected, ReportConfig.write)
            throw RuntimeException(actual.toString())
        }
    }
}
