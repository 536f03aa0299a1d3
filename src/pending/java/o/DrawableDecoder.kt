/*
 * Decodes Drawables. needsBitmapConversion picks which ones the transformer renders using the
 * requested size, config, scale and optimization level, then wraps the result with toDrawable
 * using the context's resources. Other drawables pass through unchanged, and every result reports
 * a memory source.
 */
package o

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toDrawable
import coil.decode.DataSource
import coil.size.Size

/**
 * [Drawable] decoder that converts drawables which need it into [BitmapDrawable]s.
 *
 * All other [Drawable]s will be returned as-is.
 */
class DrawableDecoder(private val transformer: DrawableTransformer) : Decoder<Drawable> {

    /**
     * Every drawable is accepted; the conversion choice is made in decode.
     */
    override fun handles(data: Drawable): Boolean = true

    override fun key(data: Drawable): String? = null

    override suspend fun decode(
        data: Drawable,
        size: Size,
        options: Options
    ): DecodeResult {
        val shouldConvert = needsBitmapConversion(data)

        val drawable = if (shouldConvert) {
             transformer.applyShape(data, options.config, size, options.scale, options.optimizationLevel).toDrawable(options.context.resources)
        } else {
            data
        }
        return DecodeResult(drawable, shouldConvert, DataSource.MEMORY)
    }
}
