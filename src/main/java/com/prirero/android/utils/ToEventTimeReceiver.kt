/*
 * Reverses ToDeviceTimeReceiver, shifting Unix seconds from the device's time zone back to the
 * event's when the event time zone setting is on.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import core.EventTimeSettings
import core.ServiceLocator
import com.samskivert.mustache.Template
import core.TemplateEngine
import org.joda.time.DateTimeZone

internal class ToEventTimeReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        val output = StringWriter()
        parcelizer.execute(output)

        // toInt restricts the input to the Int range before widening; larger values throw out of
        // execute.
        var millis = TimeUnit.SECONDS.toMillis(output.toString().toInt().toLong())
        if (EventTimeSettings.useEventTimeZone()) {
            //the timezone offset
            millis -= ServiceLocator.getEventSession().activeEvent!!.timeZone.getOffset(millis)
            millis += DateTimeZone.forID(TimeZone.getDefault().id).getOffset(millis)
        }

        outputBuffer.write(TimeUnit.MILLISECONDS.toSeconds(millis).toString())
    }

}
