/*
 * Renders a string as a square barcode bitmap: encode checks its input, builds zxing hints (a
 * UTF-8 charset only when some character is above Latin-1, and error correction level H), asks
 * MultiFormatWriter for a BitMatrix with pixelDimension on each side, then copies that matrix into
 * an ARGB_8888 Bitmap one pixel at a time.
 */
package o

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

/** The app's QR encoder ("my code"): text to a black-on-white bitmap through zxing. */
class QrBitmapEncoder {
    companion object {
    // Characters beyond Latin-1 need UTF-8; otherwise the encoder's default charset is used
    private fun charsetNameFor(s: CharSequence): String? {
        for (i in 0 until s.length) {
            if (s[i].code > 255) {
                return "UTF-8"
            }
        }
        return null
    }

    @JvmStatic
    @Throws(WriterException::class)
    fun encode(contentsToEncode: String?, barcodeFormat: BarcodeFormat?, pixelDimension: Int): Bitmap? {
        if (contentsToEncode == null) throw RuntimeException("ContentsToEncode is NULL!")
        if (pixelDimension < 0) throw RuntimeException("pixel dimension is a negative number!")
        val hints: MutableMap<EncodeHintType, Any?> =
            EnumMap(EncodeHintType::class.java)
        val encoding = charsetNameFor(contentsToEncode)
        if (encoding != null) {
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }
        // Level H is set on every call, whatever barcodeFormat is.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        val writer = MultiFormatWriter()
        val result: BitMatrix
        try {
            result = writer.encode(
                contentsToEncode,
                barcodeFormat,
                pixelDimension,
                pixelDimension,
                hints
            )
        } catch (iae: IllegalArgumentException) {
            // An IllegalArgumentException from the writer becomes a null bitmap, while a
            // WriterException reaches the caller.
            return null
        }
        val width = result.width
        val height = result.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Row-major index: with width 200, row 3 starts at offset 600.
            val offset = y * width
            for (x in 0 until width) {
                // Set modules are opaque black, the rest opaque white
                pixels[offset + x] = if (result.get(x, y)) -0x1000000 else -0x1
            }
        }
        val bitmap: Bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals width because pixels holds its rows back to back with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
    }
}
