/*
 * Writes one of two rendered alternatives depending on whether several values are all equal, with
 * the body written as "first|other|...->ifEqual|otherwise". Malformed input, such as a body
 * without "->", is logged and writes nothing.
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

internal class EqualsToReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        try {
            val inputBuffer = StringWriter()
            parcelizer.execute(inputBuffer)

            val config = Pattern.compile("->").split(inputBuffer.toString())
            val statements = config[0].split("\\|".toRegex()).toTypedArray()
            val fallback = config[1].split("\\|".toRegex()).toTypedArray()

            // The first alternative is the default. It also stands when only one value is given,
            // because the loop below then does not run.
            var result = TemplateRenderer.render(fallback[0], this)

            var fallbackPresent = ""

            if (fallback.size > 1) {
                fallbackPresent = TemplateRenderer.render(fallback[1], this)
            }

            // Each later value is compared with the first, ignoring case, and the first mismatch
            // switches to the second alternative ("" if absent). So "a|A|a->yes|no" writes "yes",
            // and "a|b->yes|no" writes "no".
            for (i in 1 until statements.size) {
                val checkpoint = TemplateRenderer.render(statements[0], this)
                val value = TemplateRenderer.render(statements[i], this)

                if (checkpoint != null && !checkpoint.equals(value, ignoreCase = true)) {
                    result = fallbackPresent
                    break
                }
            }

            outputBuffer.write(result)
        } catch (e: Exception) {
            AppLog.error(RenderValues.TAG, " :: #prirero.equals_to failed: unable to execute template from: $parcelizer")
        }

    }

}
