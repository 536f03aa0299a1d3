/*
 * Lets findOrientation read the orientation from a file descriptor. The descriptor is rewound
 * before each parser wraps it in a new buffered stream, and rewound again afterwards, so the next
 * parser in the list reads from the same starting point.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.FileInputStream
import java.io.IOException

class FileDescriptorIntReader(private val rewinder: ParcelFileDescriptorRewinder, private val changed: ByteArrayPool) : ImageHeaderSupport.OrientationReader {
    @Throws(IOException::class)
    override fun orientationOf(parser: ImageHeaderParser): Int {
        var reusedFdInputStream: RecyclableBufferedInputStream? = null
        try {
            reusedFdInputStream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewinder.rewind().getFileDescriptor()), changed)
            // The pool is passed both to the stream and to the parser. A result of -1 tells
            // findOrientation to try the next parser.
            return parser.getOrientation(reusedFdInputStream, changed)
        } finally {
            if (reusedFdInputStream != null) {
                try {
                    // An exception from close is discarded, so the parser's result or its own
                    // exception is what reaches the caller.
                    reusedFdInputStream.close()
                } catch (ignored: IOException) {
                }
            }
            // This runs in finally, so the descriptor is rewound even when parsing fails.
            rewinder.rewinder.rewind()
        }
    }
}
