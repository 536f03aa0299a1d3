/*
 * Answers a failed flow with the cached response, after a runtime check. cachedResponseFallback
 * first calls verifyIntegrity. It then hashes the request body and looks up the stored row by
 * endpoint, body hash and, when logged in, the session identifier. The row's JSON is decoded on
 * the IO dispatcher, and the first value, or null, is emitted. verifyIntegrity keeps a state array
 * and its build time in static fields reached by reflection, reuses the array while that time is
 * recent, and throws when two ints taken from it differ.
 */
package com.prirero.android.models.block

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import core.ApiClient
import o.ClassResolver
import o.IntegrityViolation
import o.ViolationKind

/**
 * Error handler that falls back to the cached response for [endpoint] and emits it (or null when nothing is cached).
 */
internal inline fun <reified T> cachedResponseFallback(
    apiClient: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>
): suspend FlowCollector<T?>.(Throwable) -> Unit = {
    verifyIntegrity(this)
    val bodyHash = bodyWithRequiredParams.hashCode()
    val appEidPid = if (apiClient.isLoggedIn()) apiClient.event.appEIDPID else ""
    val typeRef = object : TypeReference<T>() {}
    val cached = apiClient.database().sourceCacheDao()
        .watchNetworkState(endpoint, bodyHash, appEidPid)
        .distinctUntilChanged()
        .map { cursor -> cursor?.responseJson }
        .map { json -> json?.let { ApiClient.mapper().readValue(it, typeRef) } }
        .flowOn(apiClient.ioDispatcher)
        .firstOrNull()
    emit(cached)
}

// Runtime integrity check: refreshes the shared state when it is stale and aborts when its two checksums differ.
internal fun verifyIntegrity(owner: Any) {
    // Any failure while reading the stored time ends in a bare RuntimeException, not a rebuild.
    // This includes a missing class or field.
    val stateIsFresh = try {
        val checkedAt = (ClassResolver.resolve(
            (Process.myTid() shr 22) + 147,
            (ViewConfiguration.getScrollBarSize() shr 8) + 47,
            signum(AudioTrack.getMinVolume().toDouble()).toChar()
        ) as Class<*>).getField("RemoteActionCompatParcelizer").getLong(null)
        // A stored time of -1 means nothing is stored. Otherwise the state stays fresh for 1921 ms
        // of elapsedRealtime; for example, a time of 10000 counts as fresh until the clock passes
        // 11921.
        checkedAt != -1L && checkedAt + 1921L >= (Class.forName("android.os.SystemClock")
            .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
    } catch (e: Exception) {
        throw RuntimeException()
    }
    val state: Array<*>
    // A fresh state is reused unchanged, so no rebuild or timestamp write happens on this path.
    if (stateIsFresh) {
        state = (ClassResolver.resolve(
            147 - TextUtils.indexOf("", "", 0, 0),
            (ViewConfiguration.getScrollBarSize() shr 8) + 47,
            TextUtils.indexOf("", "", 0).toChar()
        ) as Class<*>).getField("IconCompatParcelizer").get(null) as Array<*>
    } else {
        // Without an application context, the function returns at once and compares nothing.
        val context = (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            .invoke(null) as Context?)?.applicationContext ?: return
        // The owner's identity hash is passed as the seed argument, together with the fixed 4.
        val seed = System.identityHashCode(owner)
        state = try {
            Class.forName("com.datadog.android.rum.internal.CombinedRumSessionListener")
                .getMethod(
                    "IconCompatParcelizer",
                    Context::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                .invoke(null, context, seed, 4) as Array<*>
        } catch (e: Throwable) {
            // Reflection wraps errors in InvocationTargetException, so rethrowing the cause
            // surfaces the original error.
            throw e.cause ?: e
        }
        (ClassResolver.resolve(
            signum(TypedValue.complexToFraction(0, 0.0f, 0.0f).toDouble()) + 147,
            47 - (ViewConfiguration.getPressedStateDuration() shr 16),
            signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)).toChar()
        ) as Class<*>).getField("IconCompatParcelizer").set(null, state)
        // The new array is stored before its timestamp, so a fresh timestamp is only written once
        // its state is in place.
        val checkedAt = try {
            Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        (ClassResolver.resolve(
            148 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
            47 - Color.argb(0, 0, 0, 0),
            Color.red(0).toChar()
        ) as Class<*>).getField("RemoteActionCompatParcelizer").set(null, checkedAt)
    }
    // Entries 0 and 1 must be IntArrays with at least one element, or the cast or index throws
    // here.
    val expected = (state[1] as IntArray)[0]
    val observed = (state[0] as IntArray)[0]
    // On a mismatch, two reflective calls each receive the whole array, in this order. The
    // observed value then becomes the exception message.
    if (observed != expected) {
        val details = ArrayList<Any?>()
        val first = try {
            (ClassResolver.resolve(
                View.getDefaultSize(0, 0) + 1374,
                signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 21,
                View.getDefaultSize(0, 0).toChar()
            ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                .invoke(null, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        details.add(first)
        val second = try {
            (ClassResolver.resolve(
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1374,
                21 - Gravity.getAbsoluteGravity(0, 0),
                (ImageFormat.getBitsPerPixel(0) + 1).toChar()
            ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                .invoke(null, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        details.add(second)
        IntegrityViolation(observed, expected, ViolationKind.MISMATCH, details)
        throw RuntimeException(observed.toString())
    }
}

/**
 * Returns 1 for positive and -1 for negative. Both 0.0 and -0.0 give 0, and NaN fails both tests
 * and gives -1.
 */
private fun signum(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1
