/*
 * Escapes the rendered body so it can sit inside a JSON string literal; failures are logged and
 * nothing is written.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import core.AppLog
import com.samskivert.mustache.Template
import core.TemplateEngine
import org.json.JSONObject

internal class JsonEscapeReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        try {
            val inputBuffer = StringWriter()
            parcelizer.execute(inputBuffer)

            var result = JSONObject.quote(inputBuffer.toString())
            // JSONObject.quote returns the escaped text wrapped in double quotes, and dropping the
            // first and last character keeps only the inside. So a"b becomes a\"b, and an empty
            // body stays empty.
            result = result.substring(1, result.length - 1)
            outputBuffer.write(result)
        } catch (e: Exception) {
            AppLog.error(RenderValues.TAG, "jsonescape failed with $parcelizer")
        }

    }
}
