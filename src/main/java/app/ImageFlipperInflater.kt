/*
 * Builds a row that flips through images. bind loads the first row from the nav doc's source
 * loader on the application scope and renders the "images" template into a JSON list of URLs. It
 * pairs each URL with an image key and optional on-tap params in parcelizers. Each entry with a
 * URL becomes an ImageView in the ViewFlipper, sized by the row height. Tapping an image renders
 * every nav event target with that image's params and broadcasts it locally.
 */
package app

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.util.Collections
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.RowInflater
import common.ServiceLocator
import core.TemplateRenderer
import o.DeviceUtils
import shared.TaskRegistry

@Deprecated(message = "")
class ImageFlipperInflater : RowInflater<RowInflater.ViewHolder, BaseRowInfo>() {
    /**
     * Assigned on each bind and read inside the launched coroutine, so it refers to the most
     * recently bound holder's view.
     */
    private var viewFlipper: ViewFlipper? = null
    /**
     * Insertion order is kept, so images enter the flipper in image-key order; a repeated key
     * replaces the earlier entry but keeps its first position.
     */
    private val parcelizers: MutableMap<String, ParcelizerEntry> = LinkedHashMap()

    inner class ParcelizerEntry {
        var params: Map<String, Any>? = null
        var url: String? = null
    }

    class NoOpRunnable private constructor() : Runnable {
        constructor(parcelizer: TaskRegistry.Entry) : this() {
            this.source = parcelizer
        }
        lateinit var source: TaskRegistry.Entry

        override fun run() {
            Collections.emptyList<Any>()
        }
    }


    override fun bind(holder: RowInflater.ViewHolder, info: BaseRowInfo) {
        super.bind(holder, info)
        // Throws ClassCastException if the holder's view is not a ViewFlipper.
        this.viewFlipper = holder.itemView as ViewFlipper
        ServiceLocator.applicationScope.launch {
            val loader =
                this@ImageFlipperInflater.getNavDoc()!!.getSourceLoader() ?: return@launch
            val result = loader.load<List<Map<String, Any?>>>(false)
            // The empty catch swallows flow errors, so a failed load ends like an empty one:
            // firstOrNull yields null and nothing renders.
            val firstResult = result?.catch {  }?.firstOrNull()
            if (!firstResult.isNullOrEmpty()) {
                // Only the first row of the first emission is used; an empty list renders nothing.
                val lastChange = firstResult[0]
                val secondResult  = this@ImageFlipperInflater.getNavDoc()!!.getMustacheTemplates()
                val list = lastChange["images"]
                // A missing or non-list value becomes null; it is still stored in renderValues,
                // and fillParcelizers then adds nothing.
                val immutableList = list as? List<String>
                (info.renderValues as MutableMap<String, Any?>)["images"] = immutableList
                // The map and the flipper are cleared together so tap lookups never find entries
                // from an earlier bind.
                this@ImageFlipperInflater.parcelizers.clear()
                this@ImageFlipperInflater.viewFlipper!!.removeAllViews()

                val result =  TemplateRenderer.render(secondResult["images"] as String?, info.renderValues)
                // The rendered template must parse as a JSON array of strings, or readValue throws
                // inside the coroutine.
                fillParcelizers(immutableList, ObjectMapperFactory.getObjectMapper().readValue(result, object : TypeReference<List<String>>() {}), lastChange)

                val currentDoc = this@ImageFlipperInflater.getNavDoc()
                val i =  DeviceUtils.dpToPx((currentDoc as RowNavDoc).rowHeight.toFloat()).toInt()
                // A row height of 0 gives 0 px and falls back to -1 (MATCH_PARENT). At density 2,
                // 100 dp gives 200 px.
                val height = if (i <= 0) -1 else i
                val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
                for (s in this@ImageFlipperInflater.parcelizers.keys) {
                    val parcelizer = parcelizers[s]!!
                    if (parcelizer.url != null) {
                        val imageView = ImageView(holder.itemView.context)
                        imageView.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                        this@ImageFlipperInflater.loadImage(parcelizer.url!!, imageView, info, "")
                        this@ImageFlipperInflater.viewFlipper!!.addView(imageView, layoutParams as ViewGroup.LayoutParams)
                        if (parcelizer.params != null) {
                            // The key is stored as the tag so the listener looks up the current
                            // entry at tap time. After a later rebuild without that key, the
                            // lookup is null and the tap does nothing.
                            imageView.setTag(s)
                            imageView.setOnClickListener { view ->
                                parcelizers[view.tag as String]?.let {
                                    if (it.params != null) {
                                        val massiveNode = RenderValues(it.params!!)
                                        // One broadcast is sent per nav event spec, each with its
                                        // own rendered target.
                                        for (navEventSpec in this@ImageFlipperInflater.getNavDoc()!!.getNavEventSpecs()) {
                                            val target =  TemplateRenderer.render(navEventSpec.target, massiveNode)

                                            val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                            intent.putExtra("target", target)
                                            val dispatcher = LocalBroadcastManager.getInstance(
                                                MainApplication.getInstance() as Context
                                            )
                                            dispatcher.sendBroadcast(intent)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Maps each image key to its URL and, when present, its on-tap params.
    private fun fillParcelizers(
        list: List<String>?,
        list2: List<String>?,
        map: Map<String, Any?>
    ) {
        if (list != null && list2 != null) {
            // The on_tap items line up by index with the image keys and the URLs.
            val cast =  map["on_tap"] as List<Map<String, Any>>?
            val size = list.size - 1
            if (size >= 0) {
                var i = 0
                // Visits each key index from 0 to list.size - 1. With 3 keys, 2 URLs and 1 on_tap
                // item, keys 0 and 1 get URLs, only key 0 gets params, and key 2 is dropped.
                while (true) {
                    val i2 = i + 1
                    val parcelizer = ParcelizerEntry()
                    if (i < list2.size) {
                        val get = list2.get(i)
                        parcelizer.url = get
                    }
                    if (cast != null && i < cast.size) {
                        val get2 =  cast[i]
                        parcelizer.params = get2
                    }
                    if (parcelizer.url != null) {
                        parcelizers[list[i]] = parcelizer
                    }
                    if (i2 > size) {
                        return
                    }
                    i = i2
                }
            }
        }
    }
}
