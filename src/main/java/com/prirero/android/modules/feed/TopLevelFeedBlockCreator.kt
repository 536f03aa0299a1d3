/*
 * Builds and binds the top-level feed card for concrete feed block types: body text with a "show
 * more" cutoff, a heading made of the title and channel, supplementary text and icon, attachments,
 * inline child blocks, footer and moderator action bars, a contextual menu and an inline video.
 * setupBlockView runs the base setup, fills the supplementary text, stops any video the recycled
 * holder was playing, and rebuilds the inner blocks, reusing cached InlineBlockCreators that match
 * by block info. Action lists arrive untyped and are converted item by item into AppScriptButton
 * with the shared Jackson ObjectMapper. Each button adds its own view and reports script results
 * to a listener, which writes the returned button back into the stored block actions and redraws
 * the matching view. FeedViewHolder holds the views and implements playback, attaching a player
 * controller on start and restoring the thumbnail on stop; custom theme colors apply only when the
 * contrast appearance is Default.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.FeedAttachment
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedChannel
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.FeedContextualMenuAction
import com.prirero.android.modules.feed.data.FeedToolbarActions
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.modules.feed.toolbar.FooterToolbarLabel
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import com.prirero.android.utils.ObjectMapperFactory

import com.bayer.ph.bayerspotme.R

import kotlinx.coroutines.launch

import common.AppLogger
import androidx.core.graphics.drawable.toBitmap
import o.VideoPlayerRepository
import o.ActivityLookup
import common.ErrorLogger
import common.ImageLoader
import common.ImageUrlResolver
import com.google.android.material.card.MaterialCardView
import o.PlaybackControl as Playable
import common.ServiceLocator
import o.VideoPlayerView
import common.setVisibleOrGone
import common.setVisibleOrInvisible
import common.addDivider
import common.applyClickableBackground
import common.applyTextAppearance
import common.visibleFraction

abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder> @JvmOverloads constructor(
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()
) :
    BaseFeedBlockCreator<C, H>() {
    @JvmField
    var isLoading = false

    /**
     * Inline block creators built or reused by the last createInnerBlocks pass. The next pass
     * reuses an entry when isFromBlockInfo matches, and unregisterFromChanges forwards to each
     * entry.
     */
    protected var cachedBlockCreators: MutableList<InlineBlockCreator> = mutableListOf()

    /**
     * Id for the next newly created inline block view. createInnerBlocks resets it to 1 and
     * increments it only for creators that were not found in the cache, so three new blocks get
     * ids 1, 2 and 3.
     */
    var viewId = 1

    /**
     * Members here are shared by every instance. The two listeners get the view holder and block
     * info through their callback parameters, not from a particular creator.
     */
    companion object {
        /**
         * Handles a script result for a left action: it finds the stored left action with the same
         * order, replaces it with the returned button, and redraws the icon and label of the
         * container child at that same index.
         */
        protected var mBlockLeftActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
            override fun onError(
                error: Throwable?,
                blockViewHolder: BlockCreator.BlockViewHolder?,
                blockContent: BlockInfo<*, *>?
            ) {
                // Do nothing
            }

            override fun onSuccess(
                viewHolder: BlockCreator.BlockViewHolder?,
                appScriptButton: AppScriptButton?,
                blockContent: BlockInfo<*, *>?,
                actionList: List<AppScriptButton>
            ) {
                // Nothing to show: a null button, or one with neither an icon URL nor a label,
                // leaves the current action as it is. The && binds tighter than ||, so the second
                // test needs both fields to be null.
                if (appScriptButton == null || appScriptButton.iconUrl == null && appScriptButton.label == null) return

                // The cast expects the block content to be an AdjustableSizeBlockInfo; any other
                // type throws ClassCastException here.
                val feedContentBlockInfo = blockContent as AdjustableSizeBlockInfo<*>
                val actions =
                    feedContentBlockInfo.embeddedBlockData.actions.leftActions

                // Stored entries are untyped, so each is converted before its order is compared.
                // The redraw uses the same index i for the container child, which relies on the
                // children following the list order.
                for (i in actions.indices) {
                    val action =
                        objectMapper.convertValue(actions[i], AppScriptButton::class.java)

                    if (action.order == appScriptButton.order) {
                        // The returned button is written into the stored list so that a later
                        // rebuild of the actions shows it and not the old entry.
                        feedContentBlockInfo.embeddedBlockData.actions.leftActions[i] =
                            appScriptButton

                        val vh = viewHolder as FeedViewHolder
                        val iconIndex = i

                        // The view changes are posted to the block view so they run on the UI
                        // thread.
                        vh.blockView.post {
                            val iconView =
                                vh.mLeftActions.getChildAt(iconIndex).findViewById<ImageView>(
                                    R.id.ivActionIcon
                                )
                            val labelView =
                                vh.mLeftActions.getChildAt(iconIndex).findViewById<TextView>(
                                    R.id.tvActionLabel
                                )
                            // The icon is shown and loaded only for a non-empty URL. Otherwise it
                            // is GONE, so an icon-less button takes no space.
                            if (!TextUtils.isEmpty(appScriptButton.iconUrl)) {
                                iconView.visibility = View.VISIBLE
                                ImageLoader.load(
                                    appScriptButton.iconUrl,
                                    iconView,
                                    null
                                )
                            } else {
                                iconView.visibility = View.GONE
                            }

                            // The label follows the same rule: it is shown only when it has text.
                            if (!TextUtils.isEmpty(appScriptButton.label)) {
                                labelView.text =
                                    appScriptButton.label
                                labelView.visibility = View.VISIBLE
                            } else {
                                labelView.visibility = View.GONE
                            }
                        }
                        // Only the first stored entry with a matching order is replaced; later
                        // duplicates of that order keep their old value.
                        break
                    }
                }
            }
        }

        /**
         * Same as the left listener, but it works on rightActions and the mRightActions container.
         */
        protected var mBlockRightActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
            override fun onError(
                error: Throwable?,
                blockViewHolder: BlockCreator.BlockViewHolder?,
                blockContent: BlockInfo<*, *>?
            ) {
                // Do nothing
            }

            override fun onSuccess(
                viewHolder: BlockCreator.BlockViewHolder?,
                appScriptButton: AppScriptButton?,
                blockContent: BlockInfo<*, *>?,
                actionList: List<AppScriptButton>
            ) {
                // The same early exit as the left listener applies: a null button, or one with no
                // icon URL and no label, changes nothing.
                if (appScriptButton == null || appScriptButton.iconUrl == null && appScriptButton.label == null) return

                // The same AdjustableSizeBlockInfo cast applies, with the same exception for any
                // other type.
                val feedContentBlockInfo = blockContent as AdjustableSizeBlockInfo<*>
                val actions =
                    feedContentBlockInfo.embeddedBlockData.actions.rightActions

                for (i in actions.indices) {
                    val action =
                        objectMapper.convertValue(actions[i], AppScriptButton::class.java)

                    // The match is by order, and the list index doubles as the child index in
                    // mRightActions.
                    if (action.order == appScriptButton.order) {
                        feedContentBlockInfo.embeddedBlockData.actions.rightActions[i] =
                            appScriptButton

                        val vh = viewHolder as FeedViewHolder
                        val iconIndex = i

                        vh.blockView.post {
                            val iconView =
                                vh.mRightActions.getChildAt(iconIndex).findViewById<ImageView>(
                                    R.id.ivActionIcon
                                )
                            val labelView =
                                vh.mRightActions.getChildAt(iconIndex).findViewById<TextView>(
                                    R.id.tvActionLabel
                                )
                            if (!TextUtils.isEmpty(appScriptButton.iconUrl)) {
                                iconView.visibility = View.VISIBLE
                                ImageLoader.load(
                                    appScriptButton.iconUrl,
                                    iconView,
                                    null
                                )
                            } else {
                                iconView.visibility = View.GONE
                            }

                            if (!TextUtils.isEmpty(appScriptButton.label)) {
                                labelView.text =
                                    appScriptButton.label
                                labelView.visibility = View.VISIBLE
                            } else {
                                labelView.visibility = View.GONE
                            }
                        }
                        break
                    }
                }
            }
        }

        /**
         * Shared mapper used by both listeners and by addAppScriptActions to turn untyped action
         * entries into AppScriptButton.
         */
        val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()

        /**
         * Tag set on the load-previous button created in addLoadPreviousButton.
         */
        private const val VIEW_TAG_LOAD_PREVIOUS_BLOCKS = "LoadPreviousBlocks"

        /**
         * Cutoff for placeText. A 250-character text becomes its first 200 characters plus "...",
         * 203 characters in all, until the full text is requested.
         */
        const val ELLIPSIZE_MAX_CHARS = 200

        const val I18N_FEED_TEXT_EXPAND = "feed.text_expand"

        /**
         * Key in blockTheme that hasTextColor checks and getTextTopicColor reads for the heading
         * text color.
         */
        const val THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic"

        /**
         * Fallback passed to parseColor when the theme value does not parse.
         */
        const val DEFAULT_BLACK_TEXT_COLOR = "#000000"
    }

    /**
     * The base registrations are removed first, then each cached inline creator, so child blocks
     * stop reacting together with their parent.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()

        for (blockCreator in cachedBlockCreators) {
            blockCreator.unregisterFromChanges()
        }
    }

    /**
     * Order of steps: base setup, supplementary text, stopping the video, then inner blocks.
     * Returning this lets calls be chained, as createInnerBlocks does with
     * setupBlockView().themeBlockView().registerReloadTriggers().
     */
    override fun setupBlockView(): TopLevelFeedBlockCreator<C, H> {
        super.setupBlockView()

        // Null or empty supplementary text hides the view and marks it not clickable, so a
        // recycled holder does not react to taps meant for an earlier block.
        if (blockContent?.supplementaryText.isNullOrEmpty()) {
            viewHolder.supplementaryText.visibility = View.GONE
            viewHolder.supplementaryText.isClickable = false
        } else {
            viewHolder.supplementaryText.visibility = View.VISIBLE
            viewHolder.supplementaryText.text = blockContent?.supplementaryText

            // The text is clickable only when the block defines a supplementary action; that
            // action runs through an AppScriptButtonClickListener.
            val appScriptButton = actions?.supplementary
            if (appScriptButton != null) {
                (viewHolder.supplementaryText).setOnClickListener(
                    AppScriptButtonClickListener(
                        appScriptButton
                    )
                )
                viewHolder.supplementaryText.isClickable = true
            } else {
                viewHolder.supplementaryText.isClickable = false
            }
        }

        // Binding new content stops whatever video this recycled holder was playing and shows its
        // thumbnail again.
        viewHolder.stop()

        /*
        * Handle:
        *   Inner Blocks
        * */
        createInnerBlocks()

        return this
    }

    /**
     * Sets the URL before the autoplay flag. setupBlockView does not call it, so each subclass
     * that shows video calls it itself.
     */
    fun setupVideoView() {
        setVideoUri()
        setVideoAutoPlay()
    }

    /**
     * The theme value is tried first and the default second; null comes back only when neither
     * parses. For example, an unparseable value with "#000000" gives the color parsed from
     * "#000000".
     */
    fun parseColor(themeColorValue: String?, defaultThemeColor: String?): Int? {
        val themeHelper = ThemeHelper.getInstance()
        return themeHelper.parseColorOrNull(themeColorValue) ?: themeHelper.parseColorOrNull(defaultThemeColor)
    }

    /**
     * Sets the view text to the title followed by " <preposition> <channel name>", with every part
     * drawn in one color. For example, title "T", preposition "in" and channel "News" give "T in
     * News".
     */
    fun setupPaxNameAndFeedChannel(textViewPaxNameAndChannel: TextView) {
        // Returns null for an empty channel name so the caller falls back to the title alone.
        // Otherwise the result starts with a space so that it can follow the title directly.
        fun FeedChannel.format(color: Int): CharSequence? {
            if (name.isEmpty()) return null
            val preposition = SpannableString(preposition)
            preposition.setSpan(
                ForegroundColorSpan(color),
                0,
                preposition.length,
                0
            )
            val channelName = SpannableString(name)
            channelName.setSpan(
                ForegroundColorSpan(color),
                0,
                channelName.length,
                0
            )

            return TextUtils.concat(" ", preposition, " ", channelName)
        }

        val paxName = blockContent?.titleText
        // Default appearance uses the theme topic color, or black when there is none; any other
        // appearance uses the contrast Foreground1 color.
        val color = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            getTextTopicColor()
        } else {
            contrastModeHelper.colorFor(ContrastModeColor.Foreground1)
        }
        val paxNameSpannableString = SpannableString(paxName)
        // When the title is null, the span end falls back to 0.
        paxNameSpannableString.setSpan(
            ForegroundColorSpan(color),
            0,
            paxName?.length ?: 0,
            0
        )

        // The channel is appended only when it exists and format returns text; otherwise the title
        // is set alone below.
        val channel = blockContent?.feedChannel
        if (channel != null) {
            val channelDescription = channel.format(color)
            if (channelDescription != null) {
                textViewPaxNameAndChannel.text = TextUtils.concat(
                    paxNameSpannableString,
                    channelDescription
                )
                return
            }
        }

        textViewPaxNameAndChannel.text = paxNameSpannableString
    }

    /**
     * Open, so subclasses can decide by other means whether a custom topic color exists.
     */
    open fun hasTextColor(): Boolean {
        return blockData.blockTheme.has(THEME_TEXT_COLOR_TOPIC_KEY)
    }

    /**
     * Contrast modes take priority over the theme. In Default appearance the theme value is parsed
     * with black text as the fallback, and the !! relies on that fallback parsing.
     */
    fun getTextTopicColor(): Int {
        return if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.colorFor(ContrastModeColor.Foreground1)
        } else {
            if (hasTextColor()) {
                val prireRoColor =
                    parseColor(blockData.blockTheme[THEME_TEXT_COLOR_TOPIC_KEY].asText(), DEFAULT_BLACK_TEXT_COLOR)
                prireRoColor!!
            } else {
                Color.BLACK
            }
        }
    }

    /**
     * A null holder is skipped. An empty URL clears videoUrlWithPath and hides the player, so
     * isPlayable returns false and start hides the player view.
     */
    private fun setVideoUri() {
        if (viewHolder == null) {
            return
        }

        if (blockContent?.videoUrl.isNullOrEmpty()) {
            viewHolder.videoUrlWithPath = null
            viewHolder.playerVideoView.visibility = View.GONE
        } else {
            // The relative video URL is resolved against the event repository. A null URL is
            // passed as an empty string, although that branch is reached only for non-empty URLs.
            viewHolder.videoUrlWithPath = ImageUrlResolver.resolve(
                blockContent?.videoUrl ?: "", ServiceLocator.eventRepository(), false
            )
            viewHolder.videoId = blockContent?.videoId
            viewHolder.playerVideoView.visibility = View.VISIBLE
        }
    }

    /**
     * Without block content, autoplay falls back to false.
     */
    private fun setVideoAutoPlay() {
        if (viewHolder != null) {
            viewHolder.isAutoPlayVideo = blockContent?.isAutoPlayVideo ?: false
        }
    }

    /**
     * Both are needed: the block must define a loadPrevious action and the content must have a
     * previous page.
     */
    private fun canLoadPrevious(): Boolean {
        return actions?.loadPrevious != null && blockContent?.previousPage != null
    }

    /**
     * Handle inner blocks
     */
    override fun createInnerBlocks() {
        // The container is emptied on every pass. When the content is null or has no inline
        // blocks, the container is hidden and the cache is left as it was.
        val innerBlocks = viewHolder.llInnerBlocks
        innerBlocks.removeAllViews()

        val inlineBlocks = blockContent?.inlineBlocks
        if (blockContent == null || inlineBlocks.isNullOrEmpty()) {
            viewHolder.llInnerBlocks.visibility = View.GONE
            return
        }

        viewHolder.llInnerBlocks.visibility = View.VISIBLE

        // Divider layout: with a load-previous button the result is divider, button, divider, then
        // the blocks. Without the button, a divider comes first. Between blocks there is always a
        // divider, and there is none after the last block, so three blocks without the button give
        // divider, b1, divider, b2, divider, b3.
        if (canLoadPrevious()) {
            addLoadPreviousButton(viewHolder.llInnerBlocks)
        }

        val newBlockCreators = mutableListOf<InlineBlockCreator>()

        viewId = 1
        for ((index, blockInfo) in inlineBlocks.withIndex()) {
            if (index == 0 && !canLoadPrevious()) {
                viewHolder.llInnerBlocks.addDivider("#969696")
            }

            // A matching cached creator is reused as it is. Otherwise a new one is created with
            // the next view id, then set up, themed and registered for reload triggers. The cast
            // requires the new creator to be an InlineBlockCreator.
            val blockCreator =
                getCachedBlockCreator(blockInfo) ?: (blockInfo.getNewBlockCreator()
                    .createNewBlockView(
                        viewHolder.llInnerBlocks,
                        viewId++,
                    )
                    .setupBlockView().themeBlockView().registerReloadTriggers() as InlineBlockCreator)

            val blockView = blockCreator.viewHolder.blockView

            // Cached block view may already have a parent.
            try {
                (blockView.parent)?.let { (it as ViewGroup).removeView(blockView) }
            } catch (ignored: ClassCastException) {
            }

            // ViewGroup.addView throws IllegalStateException for a view that still has a parent,
            // which is why a reused view is detached first.
            viewHolder.llInnerBlocks.addView(blockView)

            if (index < inlineBlocks.size - 1) {
                viewHolder.llInnerBlocks.addDivider("#969696")
            }

            newBlockCreators.add(blockCreator)
        }

        // Update cache
        cachedBlockCreators.clear()
        // The cache now holds exactly the creators used in this pass, so the next pass matches
        // against the current blocks only.
        cachedBlockCreators.addAll(newBlockCreators)
    }

    /**
     * Linear scan of the cache in which the first creator matching the block info wins. The !!
     * throws on a null block info whenever the cache is non-empty.
     */
    private fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): InlineBlockCreator? {
        for (blockCreator in cachedBlockCreators) {
            if (blockCreator.isFromBlockInfo(blockInfo!!)) return blockCreator
        }
        return null
    }

    private fun addLoadPreviousButton(innerBlocksContainer: LinearLayout) {
        // A plain TextView is built in code with the feed description style, a clickable
        // background, full width and text centered both ways.
        val loadButton = TextView(viewHolder.blockView.context)
        loadButton.applyTextAppearance(R.style.SocialFeed_Description)
        loadButton.applyClickableBackground()
        loadButton.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        loadButton.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // 4dp of vertical padding, converted to pixels with the display density; at a density of
        // 2.0 this gives 8px.
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            loadButton.resources.displayMetrics
        ).toInt()
        loadButton.setPadding(0, margin, 0, margin)
        loadButton.setTag(VIEW_TAG_LOAD_PREVIOUS_BLOCKS)

        val loadPrevious = actions?.loadPrevious
        // The button text is the label of the loadPrevious action.
        loadButton.text = loadPrevious?.label

        // The first tap sets isLoading, shows the translated loading text in grey and removes the
        // clickable background. It then launches the loader on the main scope and rebuilds the
        // inner blocks after invoke returns, which also replaces this button.
        loadButton.setOnClickListener {
            if (isLoading) {
                return@setOnClickListener
            }

            isLoading = true
            loadButton.text =
                ServiceLocator.translator().translate("general.loading_data")
            loadButton.resources
            loadButton.setTextColor(0xFF969696.toInt())
            loadButton.background = null
            ServiceLocator.mainScope.launch {
                LoadPreviousPageLoader(this@TopLevelFeedBlockCreator).invoke(this)
                createInnerBlocks()
            }
        }

        // Dividers go above and below the button. createInnerBlocks then skips its own leading
        // divider when the button is present.
        viewHolder.llInnerBlocks.addDivider("#969696")

        innerBlocksContainer.addView(loadButton)
        viewHolder.llInnerBlocks.addDivider("#969696")
    }

    /**
     * Returns one of two bottom padding dimension resources, truncated to whole pixels.
     */
    fun getBottomPadding(areActionsVisible: Boolean): Int {

        return if (areActionsVisible) {
            viewHolder.itemView.context.resources.getDimension(R.dimen.feed_card_bottom_padding_with_actions)
                .toInt()
        } else {
            viewHolder.itemView.context.resources.getDimension(R.dimen.feed_card_bottom_padding)
                .toInt()
        }
    }

    fun placeText(
        textToShow: String?,
        description: TextView,
        showMore: TextView,
        feedFooter: View?,
        showFullText: Boolean
    ) {

        // Null or empty text hides both the description and the "show more" view.
        if (textToShow.isNullOrEmpty()) {
            description.visibility = View.GONE
            showMore.visibility = View.GONE
            return
        }

        description.apply {
            visibility = View.VISIBLE
            text = textToShow
            // The content description keeps the full text even when the visible text is shortened
            // below.
            contentDescription = textToShow
        }

        // The cutoff applies only when the full text was not requested and the text is longer than
        // ELLIPSIZE_MAX_CHARS. A tap on "show more" records the choice on the block content and
        // calls this method again with showFullText set to true, which hides "show more".
        if (!showFullText && textToShow.length > ELLIPSIZE_MAX_CHARS) {
            description.text = "${textToShow.substring(0, ELLIPSIZE_MAX_CHARS)}..."

            // The "show more" color comes from Themer, or black when Themer has no current color.
            val themerColor: Int = Themer.currentColor() ?: Color.BLACK
            showMore.setTextColor(themerColor)
            showMore.visibility = View.VISIBLE
            showMore.setOnClickListener {
                blockContent?.setShowFullText(true)
                placeText(textToShow, description, showMore, feedFooter, true)
            }
        } else {
            showMore.visibility = View.GONE
        }

        // Links are applied to the text as displayed, which may be the shortened text. An
        // IndexOutOfBoundsException from applyLinks is logged rather than thrown, and the text
        // stays as set above.
        try {
            FeedHelper.applyLinks(
                description,
                blockContent?.links,
                actions?.links
            )
        } catch (ex: IndexOutOfBoundsException) {
            AppLogger.error(javaClass.simpleName, "Error while applying feed links: ", ex)
        }
    }

    /**
     * The container is cleared before the buttons are added and then shown. The footer-block
     * listener calls this method again with the updated list to redraw.
     */
    fun addFooterBlockActions(actionList: List<*>, footerLayout: ViewGroup) {
        cleanActionsContainer(footerLayout)
        addFooterBlockAppScriptActions(initFooterToolbarLabel(footerLayout.context), actionList, footerLayout)
        showFooterBlock()
    }

    /**
     * The context must be non-null, because the !! throws otherwise. Only contrast modes override
     * the label text color; Default appearance keeps the style of FooterToolbarLabel.
     */
    fun initFooterToolbarLabel(context: Context?): FooterToolbarLabel {
        val footerToolbarLabel = FooterToolbarLabel(context!!)

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            footerToolbarLabel.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
        }

        return footerToolbarLabel
    }

    fun addFooterBlockAppScriptActions(
        footerToolbarLabel: FooterToolbarText?,
        actionList: List<*>,
        footerLayout: ViewGroup?
    ) {
        // A script's returned button replaces the footer block entry of the same order, and the
        // footer block is drawn again from the stored list.
        addAppScriptActions(actionList, footerLayout, object : AppScriptButtonClickListener.OnResult {
            override fun onError(
                error: Throwable?,
                blockViewHolder: BlockCreator.BlockViewHolder?,
                blockContent: BlockInfo<*, *>?
            ) {
                // Do nothing
            }

            override fun onSuccess(
                viewHolder: BlockCreator.BlockViewHolder?,
                appScriptButton: AppScriptButton?,
                blockContent: BlockInfo<*, *>?,
                actions: List<AppScriptButton>
            ) {
                // A null button or a missing footer layout leaves the footer block unchanged.
                if (appScriptButton == null || footerLayout == null) return
                val footerBlock = (blockContent as AdjustableSizeBlockInfo<*>).embeddedBlockData.actions.feedToolbarActions.footerBlock
                val index = footerBlock.indexOfFirst { it.order == appScriptButton.order }
                // A returned button whose order matches no stored entry is dropped.
                if (index < 0) return
                footerBlock[index] = appScriptButton
                // The whole footer block is redrawn on the UI thread from the updated stored list.
                footerLayout.post { addFooterBlockActions(footerBlock, footerLayout) }
            }
        }, footerToolbarLabel)
    }

    /**
     * The container is shown or hidden for the list before it is cleared, then filled with buttons
     * that use the FooterToolbarAction label style.
     */
    fun addLeftActions(actionList: List<*>) {
        showOrHideActionContainer(actionList, viewHolder.mLeftActions)
        cleanActionsContainer(viewHolder.mLeftActions)
        val label: FooterToolbarText = FooterToolbarAction(viewHolder.mLeftActions.context)
        addLeftAppScriptActions(actionList, viewHolder.mLeftActions, label)
    }

    /**
     * Same as addLeftActions, but for the right container.
     */
    fun addRightActions(actionList: List<*>) {
        showOrHideActionContainer(actionList, viewHolder.mRightActions)
        cleanActionsContainer(viewHolder.mRightActions)
        val label: FooterToolbarText = FooterToolbarAction(viewHolder.mRightActions.context)
        addRightAppScriptActions(actionList, viewHolder.mRightActions, label)
    }

    fun addLeftAppScriptActions(
        actionList: List<*>,
        actionsContainer: ViewGroup?,
        label: FooterToolbarText?
    ) {
        // The left buttons report to the shared companion listener, which updates leftActions and
        // mLeftActions.
        addAppScriptActions(actionList, actionsContainer, mBlockLeftActionListener, label)
    }

    fun addRightAppScriptActions(
        actionList: List<*>,
        actionsContainer: ViewGroup?,
        label: FooterToolbarText?
    ) {
        // The right buttons report to the shared companion listener for the right side.
        addAppScriptActions(actionList, actionsContainer, mBlockRightActionListener, label)
    }

    fun addAppScriptActions(
        actionList: List<*>,
        actionsContainer: ViewGroup?,
        clickListener: AppScriptButtonClickListener.OnResult?,
        label: FooterToolbarText?
    ) {
        // An empty list returns without touching the container, so callers clear the container
        // themselves.
        if (isActionListEmpty(actionList)) return
        for (i in actionList.indices) {
            // Each untyped entry becomes an AppScriptButton, which adds its own view to the
            // container and reports script results for this holder and block to clickListener.
            val appScriptInfo = objectMapper.convertValue(actionList[i], AppScriptButton::class.java)

            appScriptInfo.addAction(
                actionsContainer,
                viewHolder,
                getBlockInfo(),
                clickListener,
                label
            )
        }
    }

    fun setupSupplementaryImage(imageView: ImageView) {
        val imageUrl = blockContent?.supplementaryIconUrl

        // Any earlier listener is removed first, so a recycled image view does not keep the action
        // of another block.
        imageView.setOnClickListener(null)

        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.visibility = View.VISIBLE
            loadImage(imageUrl, imageView)

            // The image is clickable only when a supplementary action exists. With an icon URL but
            // no action it is shown and not clickable.
            actions?.supplementary?.let {
                imageView.setOnClickListener(AppScriptButtonClickListener(it))
                imageView.isClickable = true
            }
                ?: run {
                    imageView.isClickable = false
                }
        } else {
            imageView.visibility = View.GONE
            imageView.isClickable = false
        }
    }

    /**
     * Sets up only the menu icon; showContextualMenu opens the menu itself. A null menu, or one
     * without an icon URL, hides the icon.
     */
    fun setupContextualMenu(
        contextualMenuIcon: ImageView,
        feedContextualMenu: FeedContextualMenu?
    ) {
        if (feedContextualMenu == null) {
            contextualMenuIcon.visibility = View.GONE
            return
        }

        val iconUrl = feedContextualMenu.iconUrl
        if (!TextUtils.isEmpty(iconUrl)) {
            contextualMenuIcon.visibility = View.VISIBLE
            iconUrl?.let {
                loadImage(it, contextualMenuIcon)
            }
        } else {
            contextualMenuIcon.visibility = View.GONE
        }
    }

    fun setupFooter(
        blockData: MultipleActionBlockData<*>,
        footer: ViewGroup
    ) {
        // Order of steps: the footer block first, then the separator, then the footer or side
        // actions. setupFooterActions depends on the same toolbar data to choose what to show.
        setupFooterBlock(blockData.actions, footer)
        showOrHideFooterLineSeparator(blockData.actions)
        setupFooterActions(blockData.actions)
    }

    fun setupFooterBlock(
        feedActions: MultipleActionBlockData<*>.Actions,
        footer: ViewGroup
    ) {
        val feedToolbarActions: FeedToolbarActions = feedActions.feedToolbarActions

        if (hasBlockActions(feedToolbarActions)) {
            addFooterBlockActions(feedToolbarActions.footerBlock, footer)
        } else {
            hideFooterBlock()
        }
    }

    fun showOrHideFooterLineSeparator(
        feedActions: MultipleActionBlockData<*>.Actions
    ) {
        val feedToolbarActions: FeedToolbarActions = feedActions.feedToolbarActions

        // The separator follows the presence of footer actions, not of the footer block.
        if (hasFooterActions(feedToolbarActions)) {
            showFooterBlockLineSeparator()
        } else {
            hideFooterBlockLineSeparator()
        }
    }

    /**
     * Three cases. With footer actions, the left container is widened to full width and filled
     * with them, and the right container is not touched. With no footer actions and no block
     * actions, the left and right actions are used. With block actions only, neither container is
     * filled here, since setupFooterBlock has drawn the footer block.
     */
    fun setupFooterActions(
        feedActions: MultipleActionBlockData<*>.Actions
    ) {
        val feedToolbarActions: FeedToolbarActions = feedActions.feedToolbarActions

        if (hasFooterActions(feedToolbarActions)) {
            expandLeftActionContainerLayout()
            addLeftActions(feedToolbarActions.footerActions)
        }
        else if (!hasBlockActions(feedToolbarActions)) {
            addLeftActions(feedActions.leftActions)
            addRightActions(feedActions.rightActions)
        }
    }

    fun expandLeftActionContainerLayout() {
        // The cast requires mLeftActions to sit directly in a ConstraintLayout.
        val layoutParams = viewHolder.mLeftActions.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        viewHolder.mLeftActions.layoutParams = layoutParams
    }

    fun setupModeratorToolbar(
        moderatorFooterLayout: ViewGroup,
        moderatorActions: List<AppScriptButton>
    ) {
        // An empty list hides the moderator bar and its separator. Otherwise the bar is cleared
        // and rebuilt from the list.
        if (moderatorActions.isEmpty()) {
            moderatorFooterLayout.visibility = View.GONE
            hideModeratorBlockLineSeparator()
        } else {
            moderatorFooterLayout.visibility = View.VISIBLE
            showModeratorBlockLineSeparator()
            cleanActionsContainer(moderatorFooterLayout)
            addModeratorButtons(moderatorFooterLayout, moderatorActions)
        }
    }

    fun showModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.GONE
    }

    fun addModeratorButtons(
        moderatorFooterLayout: ViewGroup,
        moderatorActions: List<AppScriptButton>
    ) {
        val context = moderatorFooterLayout.context
        // The footer is tagged with this call's own token, so icons of an earlier call that arrive
        // after the footer was cleared and filled again add no button.
        val token = Any()
        moderatorFooterLayout.tag = token
        // Each button is added when its icon finishes loading, so the buttons appear in the order
        // the loads complete, which need not be the list order.
        for (appScriptButton in moderatorActions) {
            o.ImageLoader.loadDrawable(
                appScriptButton.iconUrl,
                context,
                callback = object : o.ImageLoader.ImageLoadCallback() {
                    override fun onLoadingComplete(loadedDrawable: Drawable?) {
                        if (moderatorFooterLayout.tag !== token) return
                        val buttonView =
                            createModeratorButton(
                                context,
                                loadedDrawable?.toBitmap(),
                                appScriptButton
                            )
                        moderatorFooterLayout.addView(buttonView)
                    }
                }
            )
        }
    }

    fun createModeratorButton(
        context: Context,
        bitmap: Bitmap?,
        appScriptButton: AppScriptButton
    ): ViewGroup {
        // The view is built first, and then the click listener is attached to it.
        val viewGroup =
            initModeratorButtonView(context, bitmap, appScriptButton.label, appScriptButton.isSelected)
        initClickListenerForModeratorButton(viewGroup, appScriptButton)
        return viewGroup
    }

    fun initModeratorButtonView(
        context: Context,
        iconBitmap: Bitmap?,
        label: String?,
        isSelected: Boolean
    ): ViewGroup {
        // The view is inflated without a parent, so layout parameters are set explicitly. Width 0
        // with weight 1 gives every button an equal share, so three buttons each take a third of
        // the bar.
        val moderatorActionItemView = LayoutInflater.from(context).inflate(R.layout.view_feed_moderator_action, null) as ViewGroup
        val layoutParams =
            LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
                weight = 1f
            }
        moderatorActionItemView.layoutParams = layoutParams

        val actionIcon = moderatorActionItemView.findViewById<ImageView>(R.id.feedModeratorActionImage)
        val actionLabel = moderatorActionItemView.findViewById<TextView>(R.id.feedModeratorActionLabel)

        actionLabel.text = label
        actionIcon.setImageBitmap(iconBitmap)

        // A selected button gets the view's selected state, a background fill and a darker label
        // color. An unselected one gets only its label color, keeping the layout background.
        if (isSelected) {
            moderatorActionItemView.isSelected = true
            moderatorActionItemView.setBackgroundColor(-0xd0d0e)
            actionLabel.setTextColor(-0xb4b4b5)
        } else {
            moderatorActionItemView.isSelected = false
            actionLabel.setTextColor(-0x787879)
        }

        return moderatorActionItemView
    }

    fun initClickListenerForModeratorButton(
        moderatorButtonView: ViewGroup,
        appScriptButton: AppScriptButton?
    ) {
        // The block info and the holder are captured at bind time, so the listener reports to the
        // holder that was bound when the button was made.
        val blockInfo = getBlockInfo()
        val viewHolder = viewHolder
        val clickListener =
            object : AppScriptButtonClickListener.OnResult {
                override fun onError(
                    error: Throwable?,
                    blockViewHolder: BlockCreator.BlockViewHolder?,
                    blockContent: BlockInfo<*, *>?
                ) {
                    // A failed moderator script is logged, and the toolbar stays as it was.
                    ErrorLogger.logError(error)
                }

                // The returned list replaces the stored moderator actions after sorting by order,
                // and the toolbar is rebuilt from it on the UI thread. Nothing happens when the
                // callback's holder or its item view is null.
                override fun onSuccess(
                    viewHolder: BlockCreator.BlockViewHolder?,
                    originalButton: AppScriptButton?,
                    blockContent: BlockInfo<*, *>?,
                    actionList: List<AppScriptButton>
                ) {
                    viewHolder?.itemView?.post {
                        val newModeratorActions = actionList.sortedBy { it.order }
                        blockData.actions?.moderatorActions = newModeratorActions
                        setupModeratorToolbar(
                            (viewHolder as FeedViewHolder).moderatorFooter,
                            newModeratorActions
                        )
                    }
                }
            }
        // The click runs the button's script with this block's info, holder and result listener.
        moderatorButtonView.setOnClickListener(
            AppScriptButtonClickListener(null, blockInfo, appScriptButton, viewHolder, clickListener)
        )
    }

    fun showFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.VISIBLE
    }

    fun hideFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.GONE
    }

    fun showFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = View.GONE
    }

    fun applyBottomPadding() {
        // The larger "with actions" bottom padding applies only when a side action container is
        // visible and the inner blocks are not. Otherwise the plain padding applies. The padding
        // goes on mLeftActions' parent, which must be a ConstraintLayout.
        if ((viewHolder.mLeftActions.visibility == View.VISIBLE || viewHolder.mRightActions.visibility == View.VISIBLE) && viewHolder.llInnerBlocks.visibility != View.VISIBLE
        ) {
            (viewHolder.mLeftActions.parent as ConstraintLayout)
                .setPadding(0, 0, 0, getBottomPadding(true))
        } else {
            (viewHolder.mLeftActions.parent as ConstraintLayout)
                .setPadding(0, 0, 0, getBottomPadding(false))
        }
    }

    fun addAttachments(attachmentsLayout: ViewGroup, attachmentList: List<FeedAttachment>?) {

        // A null or empty list hides the layout. Old child views are removed only when there is
        // something new to show.
        if (attachmentList == null || attachmentList.isEmpty()) {
            attachmentsLayout.visibility = View.GONE
            return
        }
        attachmentsLayout.visibility = View.VISIBLE
        attachmentsLayout.removeAllViews()

        for (feedAttachment in attachmentList) {
            // Each attachment view is inflated against the layout for its layout parameters but
            // not attached, and it is added at the end of the loop.
            val attachmentView = LayoutInflater.from(attachmentsLayout.context).inflate(R.layout.view_feed_attachment, attachmentsLayout, false) as ViewGroup
            styleAttachmentForContrastMode(attachmentView)
            val attachmentIcon = attachmentView.findViewById<ImageView>(R.id.ivIcon)
            if (!TextUtils.isEmpty(feedAttachment.iconUrl)) {
                attachmentIcon.visibility = View.VISIBLE
                ImageLoader.load(
                    feedAttachment.iconUrl,
                    attachmentIcon,
                    object : o.ImageLoader.ImageLoadCallback() {
                        override fun onLoadingComplete(loadedDrawable: Drawable?) {
                            attachmentIcon.setImageDrawable(loadedDrawable)
                        }
                    }
                )
            } else {
                // Attachments without an icon URL have no icon drawable and are hidden so they
                // take no space.
                attachmentIcon.setImageDrawable(null)
                attachmentIcon.visibility = View.GONE
            }

            // An empty title keeps whatever text the inflated layout already has. A non-empty
            // title also sets the content description with the "feed attachment" prefix.
            if (!TextUtils.isEmpty(feedAttachment.title)) {
                attachmentView.findViewById<TextView>(R.id.tvTitle).text =
                    feedAttachment.title
                attachmentsLayout.resources
                attachmentView.findViewById<TextView>(R.id.tvTitle).contentDescription =
                    "feed attachment" + feedAttachment.title
            }

            if (!TextUtils.isEmpty(feedAttachment.subtitle)) {
                attachmentView.findViewById<TextView>(R.id.tvDescription).text =
                    feedAttachment.subtitle
            } else {
                // A missing subtitle hides the description view instead of leaving it blank.
                attachmentView.findViewById<View>(R.id.tvDescription).visibility = View.GONE
            }

            // Only attachments with an action get a click listener. Exceptions from running the
            // script are logged, so a failing script does not end the click handler with an error.
            if (feedAttachment.action != null) {
                attachmentView.setOnClickListener {
                    try {
                        ServiceLocator.appScriptsExecutor().executeAppScript(feedAttachment.action!!)
                    } catch (e: Exception) {
                        ErrorLogger.logException(e)
                    }
                }
            }
            attachmentsLayout.addView(attachmentView)
        }
    }

    /**
     * Default appearance keeps the layout's own styling. Contrast modes recolor the wrapping
     * background, the card stroke when the wrapper is a MaterialCardView, and the title. Each view
     * is looked up by id, and a missing view is skipped.
     */
    private fun styleAttachmentForContrastMode(attachmentLayout: ViewGroup) {

        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        val wrappingLayout = attachmentLayout.findViewById<View>(R.id.wrappingLayout)
        if (wrappingLayout != null) {
            wrappingLayout.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background3))
            if (wrappingLayout is MaterialCardView) {
                wrappingLayout.setStrokeColor(ColorStateList.valueOf(contrastModeHelper.colorFor(ContrastModeColor.Foreground2)))
            }
        }

        val title = attachmentLayout.findViewById<TextView>(R.id.tvTitle)
        title?.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
    }

    override fun onReloadTriggered() {
        // overriding this methods as listener which will need to react.
    }

    /**
     * No theming at this level; returning this keeps the setup call chain working.
     */
    override fun themeBlockView(): TopLevelFeedBlockCreator<C, H> {
        return this
    }

    fun showContextualMenu(view: View, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu == null) {
            return
        }

        // Only the Dark appearance wraps the context in DarkPopupTheme; other appearances use the
        // view's own context.
        val context = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
            ContextThemeWrapper(view.context, R.style.DarkPopupTheme)
        } else {
            view.context
        }

        val popupMenu = PopupMenu(context, view)

        // Items are added by label only, and the click listener later maps a clicked item back to
        // its action by comparing labels, so the menu and the click must use the same action list.
        addContextualMenuItems(popupMenu, feedContextualMenu.actions)
        popupMenu.setOnMenuItemClickListener(getContextualMenuItemClickListener(feedContextualMenu.actions))
        popupMenu.show()
    }

    fun addContextualMenuItems(
        popupMenu: PopupMenu,
        feedContextualMenuActions: List<FeedContextualMenuAction>
    ) {
        val menu = popupMenu.menu

        // Each action contributes its first component, the label, as a menu item title.
        feedContextualMenuActions.forEach { (label) ->
            menu.add(label)
        }
    }

    fun getContextualMenuItemClickListener(feedContextualMenuActions: List<FeedContextualMenuAction>?): PopupMenu.OnMenuItemClickListener {
        // The clicked item is matched to the first action whose label equals the item title, so
        // with duplicate labels the earliest action runs. The listener returns false in every
        // case.
        return PopupMenu.OnMenuItemClickListener { item: MenuItem ->
            feedContextualMenuActions?.first {
                it.label == item.title
            }.let { action ->
                action?.let {
                    runContextualMenuAppScript(it)
                }
            }

            return@OnMenuItemClickListener false
        }
    }

    fun runContextualMenuAppScript(feedContextualMenuAction: FeedContextualMenuAction) {
        // The action's path and params are turned into AppScriptInfo and run through the app
        // scripts executor. Exceptions are logged rather than thrown.
        val appScriptInfo = AppScriptInfo.fromPathAndParams(feedContextualMenuAction.path, feedContextualMenuAction.params)

        try {
            ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    override fun removeBlockClickFeedback() {
        super.removeBlockClickFeedback()
        // After the base feedback is removed, the whole item is also marked not clickable.
        viewHolder.itemView.isClickable = false
    }

    private fun getAttachmentBackgroundColor(mainColor: Int): Int {
        return Color.argb(20, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor))
    }

    fun loadImage(
        imageUrl: String?,
        imageView: ImageView?
    ) {
        // Loads without a callback.
        ImageLoader.load(imageUrl, imageView, null)
    }

    /**
     * Finds every view by id when it is constructed. mainLayout is nullable, so a layout may omit
     * it, but the non-null fields expect their ids to be present. It also implements the playback
     * interface used to start and stop the inline video.
     */
    open class FeedViewHolder(itemView: ViewGroup) : BlockCreator.BlockViewHolder(itemView),
        Playable {
        @JvmField
        val supplementaryText: TextView = itemView.findViewById(R.id.tvSupplementary)
        @JvmField
        var mainLayout: ConstraintLayout? = itemView.findViewById(R.id.tvMainLayout)
        @JvmField
        val supplementaryImage: ImageView = itemView.findViewById(R.id.ivSupplementary)
        @JvmField
        var llFooterBlock: LinearLayout = itemView.findViewById(R.id.llFooterBlock)
        val footerBlockLineSeparatorView: View = itemView.findViewById(R.id.footerBlockLineSeparator)
        @JvmField
        var mLeftActions: LinearLayout = itemView.findViewById(R.id.llLeftActions)
        @JvmField
        val llAttachments: LinearLayout = itemView.findViewById(R.id.llAttachments)
        @JvmField
        val llInnerBlocks: LinearLayout = itemView.findViewById(R.id.llInnerBlocks)
        @JvmField
        val moderatorFooter: LinearLayout = itemView.findViewById(R.id.llModeratorFooter)
        val moderatorBarBlockLineSeparatorView: View =
            itemView.findViewById(R.id.moderatorBarBlockLineSeparator)
        @JvmField
        val imageLayout: ViewGroup = itemView.findViewById(R.id.rlImage)
        @JvmField
        val imageView: ImageView = itemView.findViewById(R.id.ivImage)
        @JvmField
        val playerVideoView: VideoPlayerView = itemView.findViewById(R.id.pvVideo)
        @JvmField
        var mRightActions: LinearLayout = itemView.findViewById(R.id.llRightActions)


        /**
         * Set by setVideoUri on the creator; null or empty means the block has no video. It is
         * also the URL loaded on start and opened in the full player.
         */
        @JvmField
        var videoUrlWithPath: String? = null
        @JvmField
        var videoId: String? = null
        /**
         * Chosen from block content by setVideoAutoPlay; it picks the repeat mode value in
         * setVideoPlayerRepeatMode.
         */
        var isAutoPlayVideo: Boolean = false
        /**
         * True after stop and false after a start that has a URL; isStopped reports it.
         */
        private var stopped = false

        override fun isPlayable(): Boolean {
            // Playable only with a URL and when visibleFraction, computed by the item's parent for
            // the player view, reports at least 0.85.
            return !videoUrlWithPath.isNullOrEmpty() && itemView.parent.visibleFraction(playerVideoView) >= 0.85
        }

        override fun start() {
            // Order of steps: clear stopped, set the repeat mode, attach the click listener, load
            // the URL, request playback, attach the controller to the view, and hide the
            // thumbnail. Without a URL the player view is made invisible and nothing is loaded.
            if (!videoUrlWithPath.isNullOrEmpty()) {
                stopped = false
                setVideoPlayerRepeatMode()
                addListeners()
                // VideoPlayerRepository.instance must be non-null here, because the !! throws
                // otherwise.
                val controller = VideoPlayerRepository.instance!!.ndkGrantedDir
                controller.load(videoUrlWithPath!!)
                controller.player.setPlayWhenReady(true)
                playerVideoView.setController(controller)
                hideThumbnail()
            } else {
                playerVideoView.setVisibleOrInvisible(false)
            }
        }

        override fun isStopped() = stopped

        fun addListeners() {
            playerVideoView.setOnClickListener {
                showExpandedVideoDialog(it)
            }
        }

        /**
         * Marks the holder stopped, brings the thumbnail back, removes the click listener and
         * detaches the controller from the view. setupBlockView calls this on every bind.
         */
        override fun stop() {
            stopped = true
            showThumbnail()
            removeListeners()
            playerVideoView.setController(null)
        }

        fun removeListeners() {
            playerVideoView.setOnClickListener(null)
        }

        private fun setVideoPlayerRepeatMode() {
            // Passes 1 to setRepeatMode when autoplay is on and 0 otherwise.
            VideoPlayerRepository.instance!!.ndkGrantedDir
                .player
                .setRepeatMode(
                    if (isAutoPlayVideo) {
                        1
                    } else {
                        0
                    }
                )
        }

        private fun hideThumbnail() {
            imageView.setVisibleOrGone(false)
        }

        private fun showThumbnail() {
            imageView.setVisibleOrGone(true)
        }

        private fun showExpandedVideoDialog(view: View) {
            // Works only when the view's context resolves to the app activity. The inline video is
            // stopped before the full player opens, and the !! relies on this listener existing
            // only after start, which requires a non-empty URL.
            ActivityLookup.prireRoActivityOf(view.context)?.let { activity ->
                stop()

                FeedHelper.openPlayer(
                    activity,
                    videoId,
                    videoUrlWithPath!!
                )
            }
        }

        companion object {
            private const val VIDEO_CONTROLLER_INDEFINITELY_TIMEOUT = -1
        }
    }
}
