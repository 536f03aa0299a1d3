/*
 * Shows a slider block that pages through nested child blocks, with a dot indicator and optional
 * timed auto-scrolling. setupBlockView creates the adapter or reuses it, then binds it to the
 * pager and indicator. It then launches a coroutine on the application scope that loads the page
 * definitions, builds the child creators, sizes the indicator and hands the creators to the
 * adapter. themeBlockView styles the root background and the indicator from the block directives.
 * The view holder must be bound before either method runs, because every step dereferences it with
 * !!.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.adapters.listviews.SliderBlockAdapter
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.Themer
import com.viewpagerindicator.CirclePageIndicator
import common.AutoScrollViewPager
import common.ServiceLocator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

open class SliderBlockCreator : ContainerBlockCreator<SliderContent, SliderBlockCreator.SliderBlockViewHolder>() {

    private var sliderBlockAdapter: SliderBlockAdapter? = null

    val pageBlocksSourceLoader
        get() = blockData.sourceLoader
    val sliderConfig: SliderConfig?
        get() = blockData.sliderConfig

    override val blockData: SliderBlockData
        get() = super.blockData as SliderBlockData

    override fun setupBlockView(): SliderBlockCreator {
        super.setupBlockView()
        if (sliderBlockAdapter == null) {
            sliderBlockAdapter = SliderBlockAdapter()
        } else {
            // Clearing a reused adapter drops the pages of an earlier binding until the new load
            // finishes.
            sliderBlockAdapter!!.setBlockCreators(emptyList())
        }

        viewHolder!!.viewPager.adapter = sliderBlockAdapter
        viewHolder!!.pageIndicator.setViewPager(viewHolder!!.viewPager)

        ServiceLocator.applicationScope.launch {
            // Load errors are swallowed by catch, and an empty flow gives null, so in both cases
            // nothing below runs and the adapter stays as set above.
            pageBlocksSourceLoader?.load<List<JsonNode>>(false)?.catch { }?.firstOrNull()?.let { blocks ->

                val blockCreators = buildNestedBlockCreators(blocks, viewHolder!!.viewPager)
                // This keeps every page attached, for example three pages give a limit of 2.
                viewHolder!!.viewPager.offscreenPageLimit = blockCreators.size - 1

                // An indicator already GONE stays hidden even with several pages, and a single
                // page also hides it.
                if (viewHolder!!.pageIndicator.visibility == View.GONE || blockCreators.size <= 1) {
                    viewHolder!!.pageIndicator.visibility = View.GONE
                } else if (viewHolder!!.pageIndicator.visibility != View.VISIBLE) {
                    viewHolder!!.pageIndicator.visibility = View.VISIBLE
                }

                // Each dot takes its diameter plus one radius of spacing
                val linearLayoutParams = viewHolder!!.pageIndicator.layoutParams
                // With 4 dots of radius 5 and padding 10 on each side, the width is 4*5*3+10+10 =
                // 80.
                linearLayoutParams.width = CouchTyper.toInt(
                    blockCreators.size * viewHolder!!.pageIndicator.radius * 3f +
                        viewHolder!!.pageIndicator.paddingRight +
                        viewHolder!!.pageIndicator.paddingLeft, 0
                )

                sliderBlockAdapter!!.setBlockCreators(blockCreators)
                sliderBlockAdapter!!.notifyDataSetChanged()

                // Scrolling is stopped whenever no interval is configured, so a rebind without one
                // halts scrolling started earlier.
                sliderConfig?.let { sc ->
                    if (sc.autoSlidingMillis != null) {
                        val millis: Int = sc.autoSlidingMillis?.toInt()!!
                        viewHolder!!.viewPager.setInterval(millis)
                        viewHolder!!.viewPager.startAutoScroll()
                    } else {
                        viewHolder!!.viewPager.stopAutoScroll()
                    }
                } ?: kotlin.run {
                    viewHolder!!.viewPager.stopAutoScroll()
                }
            }
        }

        return this
    }

    override fun themeBlockView(): SliderBlockCreator {
        val directives = blockDirectives
        Themer.applyRootBackground(viewHolder!!.blockView, directives, null)
        // The indicator is styled from the directives under the "page_control" key.
        Themer.applyPageIndicator("page_control", viewHolder!!.pageIndicator, directives)
        return this
    }

    class SliderBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        /**
         * These casts throw if the inflated layout lacks these ids or holds other view types
         * there.
         */
        val viewPager: AutoScrollViewPager = (blockView.findViewById<View>(R.id.block_pager)) as AutoScrollViewPager
        val pageIndicator: CirclePageIndicator = (blockView.findViewById<View>(R.id.block_page_indicator)) as CirclePageIndicator
    }
}
