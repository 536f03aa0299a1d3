/*
 * Drops the final character of the rendered body, for example turning "a,b," into "a,b". An empty
 * body writes an empty string instead of failing on substring.
 */
package com.prirero.android.utils

import android.text.TextUtils
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import com.samskivert.mustache.Template
import core.TemplateEngine

internal class RemoveLastCharacterReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        val inputBuffer = StringWriter()
        parcelizer.execute(inputBuffer)

        var result = inputBuffer.toString()
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length - 1)
        } else {
            result = ""
        }

        outputBuffer.write(result)
    }

}
