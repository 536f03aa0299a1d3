/*
 * Renders the helper body as Unix seconds and prints it in the device's default time zone, using
 * the locale short date-and-time pattern held in RenderValues.pattern.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import com.samskivert.mustache.Template
import core.TemplateEngine
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

internal class DayMonthTimeReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        val buffer = StringWriter()
        parcelizer.execute(buffer)

        // There is no try block here, so a body that is not a whole number makes parseLong throw
        // out of execute; most sibling helpers log and write nothing instead.
        val epochTimeStamp = java.lang.Long.parseLong(buffer.toString())
        val dateTime = DateTime(epochTimeStamp * 1000L, DateTimeZone.forID(TimeZone.getDefault().id))
        outputBuffer.write(DateTimeFormat.forPattern(RenderValues.pattern).print(dateTime))
    }
}
