/*
 * Scrolls a platform view so that a given rectangle becomes visible, and carries a mutable holder
 * for data used by remote inputs, scene exits and page creation. bringIntoView moves the bounds
 * into global coordinates using the node's global origin and then asks the view to show that
 * rectangle. DataHolder is filled field by field by its users. Its exit action runs only while it
 * is the scene tagged on its root. createPageConfiguration needs pageSize and zOrder set first,
 * and toRemoteInputs turns an array of holders into platform RemoteInput objects.
 */
package o

import android.app.RemoteInput
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.IconCompat
import com.bayer.ph.bayerspotme.R
import com.pspdfkit.document.processor.PagePosition
import com.pspdfkit.document.processor.PageZOrder
import com.pspdfkit.internal.b6
import com.pspdfkit.internal.jni.NativeItemConfiguration
import com.pspdfkit.internal.jni.NativeItemRelativePosition
import com.pspdfkit.internal.jni.NativeItemZPosition
import com.pspdfkit.internal.rf
import com.pspdfkit.utils.Size
import java.io.ByteArrayOutputStream
import java.io.IOException

class ViewBringIntoViewHandler(private val view: View) : BringIntoViewHandler {
    override suspend fun bringIntoView(bounds: Collision, ui: NodeCoordinates): Unit {
        // The node's local origin mapped to global coordinates is the shift applied to the bounds.
        val global = ui.toGlobal(PackedOffset.Zero)
        val rect = bounds.translate(global)

        // Float edges are truncated to ints, and passing false lets the system scroll with
        // animation rather than jump at once.
        view.requestRectangleOnScreen(Rect().apply {
            left = rect.left.toInt()
            top = rect.top.toInt()
            right = rect.right.toInt()
            bottom = rect.bottom.toInt()
        }, false)
    }

    /**
     * Plain mutable container; most fields are public and set directly, while the lateinit ones
     * throw if read before they are assigned.
     */
    class DataHolder : KeyedResource {
        @JvmField var state: Int = 0
        @JvmField var mode: Int = 0
        @JvmField var id: String? = null
        @JvmField var icon: IconCompat? = null
        @JvmField var flags: Int = 0
        @JvmField var text: CharSequence? = null
        @JvmField var level: Int = 0
        @JvmField var name: String? = null
        @JvmField var extras: Bundle? = null
        @JvmField var resultKey: String? = null
        @JvmField var allowFreeFormInput: Boolean = false
        @JvmField var choices: Array<CharSequence>? = null
        @JvmField var bitmap: Bitmap? = null
        @JvmField var label: CharSequence? = null
        @JvmField var index: Int = 0
        @JvmField var position: Int = 0
        @JvmField var size: Int = 0
        @JvmField var limit: Int = 0
        @JvmField var allowedDataTypes: Set<String>? = null
        @JvmField var callback: ((String, ContentScope, Int) -> Unit)? = null
        @JvmField var count: Int = 0
        @JvmField var pluginMapping: PluginMapping? = null
        @JvmField var tag: String? = null
        private var exitAction: Runnable? = null
        @JvmField var config: ConfigAccessor? = null
        private var editChoicesBeforeSending: Int = 0
        private lateinit var sceneRoot: ViewGroup
        private lateinit var zOrder: PageZOrder
        private var pagePosition: PagePosition? = null
        private var transform: Matrix? = null
        private var holderKey: HolderKey? = null
        private lateinit var pageSize: Size
        @JvmField var drawable: Drawable? = null
        @JvmField var textContent: TextContent? = null
        @JvmField val callbacks: CallbackRegistry = CallbackRegistry()

        // Runs the exit action only while this holder is the scene tagged on its root.
        fun exit() {
            // Identity comparison against the root's current-scene tag, so a holder that has been
            // replaced runs nothing; a null exit action is skipped.
            if (sceneRoot.getTag(R.id.transition_current_scene) as DataHolder? === this) {
                exitAction?.run()
            }
        }

        override fun currentHolderKey(): HolderKey? = holderKey

        override fun deliverResult() {
            // Recycles the held bitmap, which must be non-null at this point.
            bitmap!!.recycle()
        }

        // Renders an empty page of the configured size and wraps it as a native item configuration.
        fun createPageConfiguration(): NativeItemConfiguration {
            val document = PdfDocument()
            // Page dimensions are rounded up: a height of 100.4 makes a 101-point page, and the
            // canvas is shifted down by the 0.6 remainder; nothing is drawn on the page.
            val width = Math.ceil(pageSize.width.toDouble()).toInt()
            val height = pageSize.height.toDouble()
            val page = document.startPage(
                PdfDocument.PageInfo.Builder(width, Math.ceil(height).toInt(), 0).create()
            )
            page.canvas.translate(0.0f, Math.ceil(pageSize.height.toDouble()).toFloat() - pageSize.height)
            document.finishPage(page)
            val stream = ByteArrayOutputStream(512)
            // The document is closed on both the success and the failure path; a write error is
            // rethrown as IllegalStateException with the cause kept.
            try {
                document.writeTo(stream)
            } catch (e: IOException) {
                throw IllegalStateException("Couldn't write the document canvas to an output stream.", e)
            } finally {
                document.close()
            }
            val data = rf(stream.toByteArray())
            // Maps values between enums by ordinal, so the two enum lists have to share the same
            // order; a null page position gives a null relative position.
            val relativePosition = pagePosition?.let { NativeItemRelativePosition.values()[it.ordinal] }
            val zPosition = NativeItemZPosition.values()[zOrder.ordinal]
            return NativeItemConfiguration(
                null, b6.createNativeDataDescriptor(data), null, relativePosition, zPosition,
                transform
            )
        }

        companion object {
            @JvmStatic
            fun toRemoteInputs(holders: Array<DataHolder>?): Array<RemoteInput?>? {
                // Null input gives null output, and an empty array gives an empty array; each
                // holder becomes one RemoteInput at the same index.
                if (holders == null) {
                    return null
                }
                val inputs = arrayOfNulls<RemoteInput>(holders.size)
                for (i in holders.indices) {
                    val holder = holders[i]
                    val builder = RemoteInput.Builder(holder.resultKey)
                        .setLabel(holder.label)
                        .setChoices(holder.choices)
                        .setAllowFreeFormInput(holder.allowFreeFormInput)
                        .addExtras(holder.extras)
                    // Allowed data types are set only on API 26 and later, and a null set adds
                    // none.
                    if (Build.VERSION.SDK_INT >= 26) {
                        val types = holder.allowedDataTypes
                        if (types != null) {
                            for (type in types) {
                                builder.setAllowDataType(type, true)
                            }
                        }
                    }
                    // The edit-choices setting is applied only from API 29; on older versions it
                    // is ignored.
                    if (Build.VERSION.SDK_INT >= 29) {
                        builder.setEditChoicesBeforeSending(holder.editChoicesBeforeSending)
                    }
                    inputs[i] = builder.build()
                }
                return inputs
            }
        }
    }
}
