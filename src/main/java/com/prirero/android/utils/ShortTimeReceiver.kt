/*
 * Prints a Unix-seconds body as a time of day in the device's default time zone, using Joda's
 * locale-dependent short time style.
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

internal class ShortTimeReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        val inputBuffer = StringWriter()
        parcelizer.execute(inputBuffer)

        // There is no try block here, so a non-numeric body makes parseLong throw out of execute.
        val timeStamp = java.lang.Long.parseLong(inputBuffer.toString())
        val dateTime = DateTime(timeStamp * 1000L, DateTimeZone.forID(TimeZone.getDefault().id))

        outputBuffer.write(DateTimeFormat.shortTime().print(dateTime))
    }

}
