/*
 * URL-form-encodes the rendered body as UTF-8, so "a b&c" becomes "a+b%26c".
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.net.URLEncoder
import core.AppLog
import com.samskivert.mustache.Template
import core.TemplateEngine

internal class UrlEscapeReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        val content = StringBuilder()
        try {
            val inputBuffer = StringWriter()
            parcelizer.execute(inputBuffer)
            content.append(URLEncoder.encode(inputBuffer.toString(), "UTF-8"))
        } catch (e: Exception) {
            AppLog.error(RenderValues.TAG, "urlescape failed: " + e.message)
        }

        // The write sits outside the try, so a failed encoding is logged and the empty buffer is
        // still written. Errors from the writer propagate as IOException.
        outputBuffer.write(content.toString())
    }
}
