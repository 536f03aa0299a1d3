/*
 * Renders the helper body once, then renders that text again as a template against a fresh
 * RenderValues built from the current context. Tags produced by the first pass are therefore
 * expanded in the second.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import core.AppLog
import com.samskivert.mustache.Template
import core.TemplateEngine
import core.TemplateRenderer

internal class InlineEvalReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        try {
            val inputStream = StringWriter()
            parcelizer.execute(inputStream)

            // The context is cast to a map. A non-map context throws here and is logged with the
            // exception, while null yields a RenderValues holding only the populated entries.
            val inline = RenderValues(prireRoEvent as Map<String, Any?>?)
            val template = inputStream.toString()
            val rendered = TemplateRenderer.render(template, inline)
            outputBuffer.write(rendered)
        } catch (e: Exception) {
            AppLog.error(RenderValues.TAG, " :: #prirero.eval failed: unable to execute template from: $parcelizer", e)
        }

    }

}
