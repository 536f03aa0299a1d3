package common

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation that blurs the lock screen's background picture with the RenderScript of [BlurRenderer]. */
class BackgroundBlurTransformation(context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val renderScript = BlurRenderer.instance?.renderScript ?: return toTransform
        val source = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        val input = Allocation.createFromBitmap(renderScript, source)
        val output = Allocation.createTyped(renderScript, input.type)
        val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        blur.setRadius(BLUR_RADIUS)
        blur.setInput(input)
        blur.forEach(output)
        output.copyTo(source)
        input.destroy()
        output.destroy()
        blur.destroy()
        return source
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is BackgroundBlurTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "common.BackgroundBlurTransformation"
        const val BLUR_RADIUS = 25f
    }
}
