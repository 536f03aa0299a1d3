/*
 * Loads a Typeface from the FontDescriptor's font resource id through Resources.getFont.
 */
package o

import android.content.Context
import android.graphics.Typeface

internal object ResourceFontLoader {
    @JvmStatic
    fun loadFont(
        context: Context,
        descriptor: FontDescriptor
    ): Typeface = context.resources.getFont(descriptor.resId)
}
