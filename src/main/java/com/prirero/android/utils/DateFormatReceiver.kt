/*
 * Formats a Unix timestamp with a Joda pattern supplied by the caller. The helper body is
 * rendered, split into a pattern and a trailing seconds value, and printed into the output. Any
 * failure is reported through ErrorReporter and nothing is written.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.Date
import java.util.regex.Pattern
import core.ErrorReporter
import com.samskivert.mustache.Template
import core.TemplateEngine
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

internal class DateFormatReceiver : TemplateEngine.Helper {

    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        try {
            var epochLong: Long = 0

            val inputBuffer = StringWriter()
            parcelizer.execute(inputBuffer)

            // The last comma-separated piece is the seconds value, and the pieces before it are
            // joined back into the pattern. So "MMM d, yyyy,86400" gives the pattern "MMM d, yyyy"
            // and the epoch "86400". A body without a comma uses the same text for both, and the
            // parse fails.
            val config = Pattern.compile(",").split(inputBuffer.toString())
            var format = config[0]
            val epoch = config[config.size - 1]

            if (config.size > 2) {
                for (i in 1 until (config.size - 1)) {
                    format = format + "," + config[i]
                }
            }

            epochLong = java.lang.Long.parseLong(epoch)
            // Seconds are scaled to milliseconds. A DateTime built from a Date uses Joda's default
            // zone.
            val day = Date(epochLong * 1000)
            val dateTime = DateTime(day)

            outputBuffer.write(DateTimeFormat.forPattern(format).print(dateTime))
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

    }

}
