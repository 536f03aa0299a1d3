/*
 * Declares the bitmap pool operations. create() returns KitKatBitmapPool on API 19 and above, and
 * LegacyBitmapPool on older devices.
 */
package o

import android.graphics.Bitmap
import android.os.Build

interface BitmapPool {
    fun describeBitmap(bitmap: Bitmap): String

    fun describeSize(width: Int, height: Int, config: Bitmap.Config): String

    fun removeLast(): Bitmap?

    fun put(bitmap: Bitmap)

    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap?

    companion object {
        fun create(): BitmapPool {
            return if (Build.VERSION.SDK_INT >= 19) KitKatBitmapPool() else LegacyBitmapPool()
        }
    }
}
