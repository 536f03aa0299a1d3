package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.RelativeLayout
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import util.ImageLoader
import util.ViewUtils
import util.DisplayUtils

class BannerAgendaRowInfo : BaseAgendaRowInfo() {

    @field:JsonProperty("banner_url")
    private var bannerUrl: String? = null

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) = with(holder) {
        // Rows of this type only bind when the adapter created a banner holder; any other holder
        // is left untouched.
        if (this is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) {
            binding.apply {
                // A failed load hides the image view, so a missing or broken banner URL leaves no
                // empty image slot.
                ImageLoader.write(bannerUrl, image, object : ImageLoader.LoadListener() {
                    override fun onLoadingFailed(e: Exception?) {
                        ViewUtils.hide(image)
                    }
                })

                // The info block shows only if a title, start or end is non-empty; all three empty
                // hides it.
                ViewUtils.setVisible(bannerInfoLayout, hasElements())

                title.text = this@BannerAgendaRowInfo.title
                val params = title.layoutParams as RelativeLayout.LayoutParams
                // Leave room for the time column when start or end time is shown
                params.leftMargin = DisplayUtils.dpToPx(if (hasTimes()) 80f else 8f).toInt()
                // Reassigning the params applies the changed margin to the view.
                title.layoutParams = params

                startTime.text = start
                endTime.text = end
                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            }

        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike.
     */
    private fun hasElements() = !TextUtils.isEmpty(title) || !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)

    private fun hasTimes() = !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)

    companion object {
        private const val serialVersionUID = 7184085102234557863L
    }

}
