/*
 * Turns a Unix-seconds body into the Unix seconds of midnight of that day in the device's default
 * time zone. Parse or zone errors are logged under RenderValues.TAG and nothing is written.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import core.AppLog
import com.samskivert.mustache.Template
import core.TemplateEngine
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

internal class DayStartTimeReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        try {
            val inputBuffer = StringWriter()
            parcelizer.execute(inputBuffer)
            // Integer.valueOf limits the input to the Int range; larger values throw and are
            // logged.
            val timeStamp = Integer.valueOf(inputBuffer.toString())
            // With a UTC default zone, 90000 (one day plus one hour) becomes the start of that
            // day, and 86400 is written.
            val dayStart = DateTime(timeStamp * 1000L, DateTimeZone.forID(TimeZone.getDefault().id)).withTimeAtStartOfDay()
            val dayEnd = dayStart.millis / 1000L
            outputBuffer.write(dayEnd.toInt().toString())
        } catch (e: Exception) {
            AppLog.error(RenderValues.TAG, "daystartts failed: " + e.message)
        }

    }
}
