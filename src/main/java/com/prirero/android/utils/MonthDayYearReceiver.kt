/*
 * Prints a Unix-seconds body as an abbreviated month, a two-digit day and a four-digit year in the
 * device's default time zone. Errors are logged under RenderValues.TAG and nothing is written.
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
import org.joda.time.format.DateTimeFormat

internal class MonthDayYearReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        try {
            val inputBuffer = StringWriter()
            parcelizer.execute(inputBuffer)

            // Integer.valueOf bounds the input to the Int range. The product with 1000L is
            // computed as a Long, so the millisecond value itself does not overflow.
            val timeStamp = Integer.valueOf(inputBuffer.toString())
            val dateTime = DateTime(timeStamp * 1000L, DateTimeZone.forID(TimeZone.getDefault().id))

            outputBuffer.write(DateTimeFormat.forPattern("MMM dd, yyyy").print(dateTime))
        } catch (e: Exception) {
            AppLog.error(RenderValues.TAG, "monthdayyear failed: " + e.message)
        }

    }
}
