/*
 * Renders the helper body and writes what the shared translator's translateStatic returns for that
 * text. Errors are not caught here and propagate to the caller.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import com.samskivert.mustache.Template
import core.TemplateEngine

internal class TrStaticReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        val inputString = StringWriter()
        parcelizer.execute(inputString)
        outputBuffer.write(RenderValues.templateEngine.translateStatic(inputString.toString()))
    }

}
