/*
 * Binds a banner agenda row into the banner view holder: it loads the image from bannerUrl and
 * hides the image if loading fails. The title and time block is hidden when title, start and end
 * are all empty, and the title moves right when either time is present.
 */
package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.RelativeLayout
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import common.Images as ImageLoader
import common.setVisibleOrGone
import o.DeviceUtils as DisplayUtils

class BannerAgendaRowInfo : BaseAgendaRowInfo() {

    /**
     * Filled from the JSON key banner_url and may stay null.
     */
    @field:JsonProperty("banner_url")
    private var bannerUrl: String? = null

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) = with(holder) {
        // Any other holder type is left unchanged.
        if (this is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) {
            binding.apply {
                // Recycled holders may still hold GONE from an earlier failed load, so each bind
                // shows the image again.
                image.visibility = android.view.View.VISIBLE
                ImageLoader.load(bannerUrl, image, object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        image.visibility = android.view.View.GONE
                        // Returning false lets Glide go on with its default failure handling.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
                })

                bannerInfoLayout.setVisibleOrGone(hasElements())

                // The qualifier is needed because, inside binding.apply, plain title means the
                // TextView.
                title.text = this@BannerAgendaRowInfo.title
                val params = title.layoutParams as RelativeLayout.LayoutParams
                // Leave room for the time column when start or end time is shown
                params.leftMargin = DisplayUtils.dpToPx(if (hasTimes()) 80f else 8f).toInt()
                title.layoutParams = params

                startTime.text = start
                endTime.text = end
                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            }

        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a row with all three null hides the info
     * layout.
     */
    private fun hasElements() = !TextUtils.isEmpty(title) || !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)

    private fun hasTimes() = !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)

    companion object {
        private const val serialVersionUID = 7184085102234557863L
    }

}
