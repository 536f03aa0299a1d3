/*
 * Serialises a value from the current context to JSON. The rendered body is a dotted key that
 * walks nested maps, and the value found is written through the ObjectMapper from
 * ObjectMapperFactory. Failures are logged together with the key, and nothing is written.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.regex.Pattern
import core.AppLog
import com.samskivert.mustache.Template
import core.TemplateEngine

internal class ToJsonReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        val mapper = ObjectMapperFactory.getObjectMapper()

        val inputBuffer = StringWriter()
        parcelizer.execute(inputBuffer)
        val key = inputBuffer.toString()

        var value: Any? = null
        var sourceMap: Any? = prireRoEvent
        var captureThrowable: Throwable? = null

        try {
            val components = Pattern.compile("\\.").split(key)

            // Each segment is read from the current map, and the walk descends when the result is
            // itself a map. With the context {"person":{"name":"A"}}, the key "person.name" yields
            // A, which is written with its JSON quotes as "A".
            for (field in components) {

                if (sourceMap is Map<*, *>) {
                    value = (sourceMap as Map<String, Any?>)[field]

                    if (value is Map<*, *>) {
                        sourceMap = value
                    }
                }
            }

            // A missing value, or a context that is not a map, writes "" rather than the JSON null
            // literal.
            val output = if (value != null) mapper.writeValueAsString(value) else ""
            if (output != null) {
                outputBuffer.write(output)
            }
        } catch (e: Exception) {
            captureThrowable = e
        }

        if (captureThrowable != null) {
            AppLog.error(RenderValues.TAG, "tojson failed fetching $key with error: ${captureThrowable.message}")
        }
    }

}
