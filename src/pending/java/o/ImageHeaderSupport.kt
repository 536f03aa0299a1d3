/*
 * Detects an image's type or orientation by asking a list of Glide header parsers in order.
 * readImageType and readOrientation make sure the stream supports mark and reset, mark it once,
 * and then hand a reader to findImageType or findOrientation. That reader resets the stream after
 * every parser, so each parser sees the same bytes. The find methods return the first definite
 * answer, and the file-descriptor and byte-buffer readers plug into them in the same way.
 * Separately, the class stores an enabled flag and eight TextModifierState values for
 * DragToggleObserver through plain getters and setters.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.IOException
import java.io.InputStream

class ImageHeaderSupport : DragToggleObserver {
    /**
     * The flag starts as true and changes only through setEnabled.
     */
    private var enabled = true
    private var state1: TextModifierState
    private var state2: TextModifierState
    private var state3: TextModifierState
    private var state4: TextModifierState
    private var state5: TextModifierState
    private var state6: TextModifierState
    private var state7: TextModifierState
    private var state8: TextModifierState

    /**
     * Each reader must leave its source positioned where the next parser can read it from the
     * start. The shown implementations do this by rewinding or by resetting the stream.
     */
    interface OrientationReader {
        @Throws(IOException::class)
        fun orientationOf(parser: ImageHeaderParser): Int
    }

    interface ImageTypeReader {
        @Throws(IOException::class)
        fun typeOf(parser: ImageHeaderParser): ImageHeaderParser.ImageType
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun readImageType(list: List<ImageHeaderParser>, inputStream: InputStream?, arrayPool: ByteArrayPool): ImageHeaderParser.ImageType {
            // A null stream returns UNKNOWN without calling any parser.
            if (inputStream == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            // Streams without mark support are wrapped in a pool-backed buffered stream, because
            // each parser needs reset to bring the stream back to the mark.
            val stream: InputStream = if (inputStream.markSupported()) inputStream else RecyclableBufferedInputStream(inputStream, arrayPool)
            // Each parser may read up to 5 MB before the stream is reset for the next one
            stream.mark(5242880)
            return findImageType(list, object : ImageTypeReader {
                @Throws(IOException::class)
                override fun typeOf(parser: ImageHeaderParser): ImageHeaderParser.ImageType {
                    try {
                        // Reset runs in finally, so the stream is restored even if the parser
                        // throws. The exception still propagates, and it stops findImageType from
                        // trying the remaining parsers.
                        return parser.getType(stream)
                    } finally {
                        stream.reset()
                    }
                }
            })
        }

        @JvmStatic
        @Throws(IOException::class)
        fun findImageType(list: List<ImageHeaderParser>, imageHeaderParserBlock: ImageTypeReader): ImageHeaderParser.ImageType {
            var imageType: ImageHeaderParser.ImageType
            val listSize = list.size
            // Example: if parser A returns UNKNOWN and parser B returns a concrete type, B's type
            // is returned and parser C is never called. An empty list returns UNKNOWN.
            for (index in 0 until listSize) {
                imageType = imageHeaderParserBlock.typeOf(list[index])
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readOrientation(list: List<ImageHeaderParser>, inputStream: InputStream?, arrayPool: ByteArrayPool): Int {
            if (inputStream == null) {
                // -1 is the same value findOrientation uses to mean no orientation was found, so a
                // null stream matches the case where every parser fails.
                return -1
            }
            // If a parser reads past the 5242880-byte mark limit, the later reset may fail with an
            // IOException.
            val stream: InputStream = if (inputStream.markSupported()) inputStream else RecyclableBufferedInputStream(inputStream, arrayPool)
            // Each parser may read up to 5 MB before the stream is reset for the next one
            stream.mark(5242880)
            return findOrientation(list, object : OrientationReader {
                @Throws(IOException::class)
                override fun orientationOf(parser: ImageHeaderParser): Int {
                    try {
                        // The parser receives the pool as well as the stream. Resetting in finally
                        // restores the stream for the next parser even after an exception.
                        return parser.getOrientation(stream, arrayPool)
                    } finally {
                        stream.reset()
                    }
                }
            })
        }

        @JvmStatic
        @Throws(IOException::class)
        fun findOrientation(list: List<ImageHeaderParser>, imageHeaderParserBlock: OrientationReader): Int {
            val listSize = list.size
            for (i in 0 until listSize) {
                val origin = imageHeaderParserBlock.orientationOf(list[i])
                // Any value other than -1 is taken as the answer, so the first parser that reports
                // an orientation wins. An empty list returns -1.
                if (origin != -1) {
                    return origin
                }
            }
            return -1
        }
    }

    init {
        // All eight states start as TextModifierState.Default and change only through their
        // setters.
        state1 = TextModifierState.Default
        state2 = TextModifierState.Default
        state3 = TextModifierState.Default
        state4 = TextModifierState.Default
        state5 = TextModifierState.Default
        state6 = TextModifierState.Default
        state7 = TextModifierState.Default
        state8 = TextModifierState.Default
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setEnabled(z: Boolean) {
        enabled = z
    }

    override fun getState1(): TextModifierState {
        return state1
    }

    override fun setState1(textModifierState: TextModifierState) {
        state1 = textModifierState
    }

    override fun getState2(): TextModifierState {
        return state2
    }

    override fun setState2(textModifierState: TextModifierState) {
        state2 = textModifierState
    }

    override fun getState3(): TextModifierState {
        return state3
    }

    override fun setState3(textModifierState: TextModifierState) {
        state3 = textModifierState
    }

    override fun getState4(): TextModifierState {
        return state4
    }

    override fun setState4(textModifierState: TextModifierState) {
        state4 = textModifierState
    }

    override fun getState5(): TextModifierState {
        return state5
    }

    override fun setState5(textModifierState: TextModifierState) {
        state5 = textModifierState
    }

    override fun getState6(): TextModifierState {
        return state6
    }

    override fun setState6(textModifierState: TextModifierState) {
        state6 = textModifierState
    }

    override fun getState7(): TextModifierState {
        return state7
    }

    override fun setState7(textModifierState: TextModifierState) {
        state7 = textModifierState
    }

    override fun getState8(): TextModifierState {
        return state8
    }

    override fun setState8(textModifierState: TextModifierState) {
        state8 = textModifierState
    }
}
