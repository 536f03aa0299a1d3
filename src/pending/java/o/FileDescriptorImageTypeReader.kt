/*
 * Lets findImageType read the image type from a file descriptor. The descriptor is rewound before
 * each parser opens a new buffered stream on it, and rewound again afterwards, so the next parser
 * in the list also starts reading from the beginning.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.FileInputStream
import java.io.IOException

class FileDescriptorImageTypeReader(private val rewinder: ParcelFileDescriptorRewinder, private val changed: ByteArrayPool) : ImageHeaderSupport.ImageTypeReader {
    @Throws(IOException::class)
    override fun typeOf(parser: ImageHeaderParser): ImageHeaderParser.ImageType {
        var reusedFdInputStream: RecyclableBufferedInputStream? = null
        try {
            // The buffered stream borrows its buffers from the pool; closing it in finally lets
            // the pool reclaim them.
            reusedFdInputStream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewinder.rewind().getFileDescriptor()), changed)
            return parser.getType(reusedFdInputStream)
        } finally {
            if (reusedFdInputStream != null) {
                try {
                    // A failure while closing is ignored, so it cannot replace the parser's result
                    // or its exception.
                    reusedFdInputStream.close()
                } catch (ignored: IOException) {
                }
            }
            // This runs in finally, so the descriptor is rewound even when the parser throws.
            rewinder.rewinder.rewind()
        }
    }
}
