/*
 * Writes the fragment's own unrendered source text, so tags inside it reach the output as written
 * instead of being expanded.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.Writer
import com.samskivert.mustache.Template
import core.TemplateEngine

internal class PassThroughReceiver : TemplateEngine.Helper {

    @Throws(IOException::class)
    override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
        outputBuffer.write(parcelizer.decompile())
    }

}
