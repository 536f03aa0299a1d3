/*
 * Gives the push tests the app's NotificationManager, a JobParameters holding chosen extras, and a
 * polling wait that drives the main looper.
 */
package com.prirero.android.push

import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Context
import android.os.Looper
import android.os.PersistableBundle
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Shared helpers of the push tests: the posted notifications, job parameters and waiting on the main looper. */
object PushTestSupport {

    fun notificationManager(): NotificationManager =
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** JobParameters has no public constructor: an instance is allocated and given its extras. */
    fun jobParameters(extras: PersistableBundle): JobParameters {
        val unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = unsafeField.get(null)
        // allocateInstance makes the object without running any constructor, so every field except
        // extras stays null or zero.
        val params = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, JobParameters::class.java) as JobParameters
        ReflectionHelpers.setField(params, "extras", extras)
        return params
    }

    fun waitUntil(condition: () -> Boolean): Boolean {
        // Each of up to 300 rounds drains the main looper, checks the condition, then sleeps 10
        // ms. That is about 3 s of sleep before it gives up and returns false.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }
}
