/*
 * Adapts a ByteBuffer to ImageTypeReader, so that findImageType can ask each parser for the
 * buffer's image type.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException
import java.nio.ByteBuffer

class ByteBufferImageTypeReader(private val buffer: ByteBuffer) : ImageHeaderSupport.ImageTypeReader {
    @Throws(IOException::class)
    override fun typeOf(parser: ImageHeaderParser): ImageHeaderParser.ImageType {
        return parser.getType(buffer)
    }
}
