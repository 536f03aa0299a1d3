/*
 * Normalises the rendered body to the literal "true" or "false" for JSON output; errors while
 * rendering are logged and nothing is written.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import core.AppLog
import com.samskivert.mustache.Template
import core.TemplateEngine

internal class JsonBooleanReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        try {
            val inputBuffer = StringWriter()
            parcelizer.execute(inputBuffer)
            var result = inputBuffer.toString()

            var converted = false
            try {
                // "1" maps to true and "0" maps to false. Any other text is true only if
                // Boolean.valueOf accepts it, which takes just "true" in any letter case, so "
                // true" with a space and "yes" both give false.
                if (result != "0") {
                    if (result == "1") {
                        converted = true
                    } else {
                        converted = java.lang.Boolean.valueOf(result)
                    }
                }
            } catch (e: Exception) {
            }

            result = converted.toString()
            outputBuffer.write(result)
        } catch (e: Exception) {
            AppLog.error(RenderValues.TAG, "jsonboolean failed with $parcelizer")
        }

    }
}
