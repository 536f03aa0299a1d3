/*
 * Compares a first number against the others and writes one of two rendered alternatives, with the
 * body written as "n|m|...->ifMatched|otherwise". Every part is rendered through TemplateRenderer
 * and parsed as a Float. The first alternative is kept when the first number is strictly less than
 * any later one; otherwise the second alternative, or "", is written. A body without "->" throws
 * on config[1], is logged, and writes nothing.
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

internal class LessThanReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        try {
            val inputBuffer = StringWriter()
            parcelizer.execute(inputBuffer)

            val config = Pattern.compile("->").split(inputBuffer.toString())
            val statements = Pattern.compile("\\|").split(config[0])
            val fallback = Pattern.compile("\\|").split(config[1])

            var result = TemplateRenderer.render(fallback[0], this)

            var fallbackPresent = ""

            if (fallback.size > 1) {
                fallbackPresent = TemplateRenderer.render(fallback[1], this)
            }

            var matched = false
            // The loop stops at the first later value above the first number. "3|1|5->small|big"
            // fails against 1, matches 5, and writes "small". Equal numbers do not match, so
            // "4|4->a|b" writes "b".
            for (i in 1 until statements.size) {
                val checkpoint = TemplateRenderer.render(statements[0], this)
                val value = TemplateRenderer.render(statements[i], this)

                try {
                    val checkpointNumber = java.lang.Float.parseFloat(checkpoint)
                    val valueNumber = java.lang.Float.parseFloat(value)

                    if (checkpointNumber < valueNumber) {
                        matched = true
                        break
                    }
                } catch (e: NumberFormatException) {
                    AppLog.error(RenderValues.TAG, "Unable to parse number: $e")
                }

            }
            if (!matched) {
                result = fallbackPresent
            }

            outputBuffer.write(result)
        } catch (e: Exception) {
            AppLog.error(RenderValues.TAG, " :: #prirero.less_than failed: unable to execute template from: $parcelizer")
        }

    }

}
