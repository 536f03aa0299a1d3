/*
 * Chooses between two rendered alternatives depending on whether a value has content, with the
 * body written as "value->ifFilled|ifEmpty". It follows EmptyReceiver with the two alternatives
 * swapped. A body without "->" is logged and writes nothing.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.regex.Pattern
import core.AppLog
import com.samskivert.mustache.Template
import core.TemplateEngine
import core.TemplateRenderer

internal class NotEmptyReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        try {
            val inputBuffer = StringWriter()
            parcelizer.execute(inputBuffer)

            val config = Pattern.compile("->").split(inputBuffer.toString())
            val statement = config[0]

            val fallback = Pattern.compile("\\|").split(config[1])
            val fallbackFill = TemplateRenderer.render(fallback[0], this)

            var fallbackBlank = ""
            if (fallback.size > 1) {
                fallbackBlank = TemplateRenderer.render(fallback[1], this)
            }

            val result: String
            // Empty means exactly "", "[]", "{}" or "null". So "x->has|none" writes "has", and
            // "[]->has|none" writes "none". Text such as " [] " counts as filled, and the second
            // alternative is "" when no "|" part was given.
            if (statement == "" || statement == "[]" || statement == "{}" || statement == "null") {
                result = fallbackBlank
            } else {
                result = fallbackFill
            }

            outputBuffer.write(result)
        } catch (e: Exception) {
            AppLog.error(RenderValues.TAG, " :: #prirero.notempty failed: unable to execute template from: $parcelizer")
        }

    }

}
