/*
 * Decodes every image Coil hands it into a Drawable with the platform ImageDecoder, on API 28 and
 * up; the alias names Coil's BitmapFactory decoder factory.
 */
package o

import android.content.Context
import android.graphics.ImageDecoder
import androidx.annotation.RequiresApi
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.request.Options
import java.nio.ByteBuffer

/** Coil's decoder on the platform's ImageDecoder (API 28+), registered by Injection.getImageLoader. */
@RequiresApi(28)
class PlatformImageDecoder(private val context: Context) : Decoder.Factory {
    /**
     * create ignores options and imageLoader and accepts every source.
     */
    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder = object : Decoder {
        override suspend fun decode(): DecodeResult {
            // The whole source is read into memory and closed by use before decoding.
            val bytes = result.source.source().use { it.readByteArray() }
            val drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)))
            // false reports the image as not sampled down.
            return DecodeResult(drawable, false)
        }
    }
}

/** Below API 28 the image loader decodes through Coil's BitmapFactory decoder. */
typealias FallbackImageDecoder = coil.decode.BitmapFactoryDecoder.Factory
