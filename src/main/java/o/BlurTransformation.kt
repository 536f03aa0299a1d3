/*
 * Glide transformation that makes a half-size, white-tinted, blurred copy of a bitmap. transform
 * takes a target of half the source's width and height from the pool. blur draws the source scaled
 * into that target and adds the tint, then renderScriptBlur blurs the target in place. If
 * RenderScript throws, the tinted but unblurred target is returned. The disk cache key is a fixed
 * string, so every instance shares one key.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(private val context: Context) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // A 1000x600 source gives a 500x300 target; toInt truncates odd sizes, so 1001 becomes
        // 500.
        val inputBitmapScaledWidth = (toTransform.width * 0.5f).toInt()
        val inputBitmapScaledHeight = (toTransform.height * 0.5f).toInt()
        val scaledTargetBitmap = pool.get(
            inputBitmapScaledWidth,
            inputBitmapScaledHeight,
            Bitmap.Config.ARGB_8888
        )

        return blur(context, toTransform, scaledTargetBitmap, TINT_OVERLAY_COLOR)?.let {
            BitmapResource(
                it,
                pool
            )
        }!!.get()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        "blur transformation".toByteArray().let { messageDigest.update(it) }
    }

    private fun blur(
        context: Context,
        inputBitmap: Bitmap?,
        outputBitmap: Bitmap,
        overlayColor: Int
    ): Bitmap? {
        // Locks on the instance, so concurrent transforms through one instance run one after
        // another.
        synchronized(this) {
            inputBitmap?.let {
                val canvas = Canvas(outputBitmap)
                // Halving the canvas scale makes the full-size source drawn at the origin exactly
                // fill the half-size target.
                canvas.scale(0.5f, 0.5f)
                val paint = Paint()
                // Bitmap filtering smooths the downscale instead of sampling the nearest pixels.
                paint.flags = Paint.FILTER_BITMAP_FLAG
                canvas.drawBitmap(it, 0f, 0f, paint)
                // The overlay has alpha 90 of 255, so the picture is lightened toward white before
                // the blur.
                canvas.drawColor(overlayColor)
                return try {
                    renderScriptBlur(context, outputBitmap)
                } catch (e: RSRuntimeException) {
                    outputBitmap
                }
            }

            // With a null input the target is returned without anything drawn into it.
            return outputBitmap
        }
    }

    private fun renderScriptBlur(cnx: Context, bitmap: Bitmap): Bitmap {
        val renderScript = RenderScript.create(cnx)
        var blur: ScriptIntrinsicBlur? = null
        var alloc: Allocation? = null
        var alloc2: Allocation? = null

        return try {
            renderScript.setMessageHandler(RenderScript.RSMessageHandler())
            alloc = Allocation.createFromBitmap(
                renderScript,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            // The blur reads from alloc and writes to alloc2, which has the same type. Copying
            // alloc2 back makes the result replace the target's pixels.
            alloc2 = Allocation.createTyped(renderScript, alloc.type)
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            blur.setInput(alloc)
            // BITMAP_SCALE is used as the blur radius; 25 is the largest radius
            // ScriptIntrinsicBlur accepts.
            blur.setRadius(BITMAP_SCALE.toFloat())
            blur.forEach(alloc2)
            alloc2.copyTo(bitmap)
            bitmap
        } finally {
            // Runs on success and failure alike; the null checks cover objects never created
            // because an earlier step threw.
            renderScript.destroy()
            alloc?.destroy()
            alloc2?.destroy()
            blur?.destroy()
        }
    }

    companion object {
        private const val BITMAP_SCALE = 25
        private val TINT_OVERLAY_COLOR = Color.argb(90, 255, 255, 255)
    }
}
