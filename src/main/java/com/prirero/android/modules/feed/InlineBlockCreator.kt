/*
 * Renders one inline feed entry: avatar, name, time, message, an optional image or video, a footer
 * of script-driven action buttons, and a list of nested entries below it. setupBlockView fills the
 * holder from blockContent and actions, wires the video and profile clicks, builds the footer
 * through setupFooter, and ends with createInnerBlocks. Each nested entry is drawn by its own
 * block creator. These creators are kept in cachedBlockCreators so a rebuild can reuse them, and
 * they are unregistered together with this one. A load-previous button runs a script, prepends the
 * returned entries and rebuilds the nested list on the view's queue.
 */
package com.prirero.android.modules.feed

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.ActivityLookup
import common.AppLog
import o.BlockColors
import common.ErrorReporter
import common.ImageLoader
import o.PlaceholderDrawables
import common.ServiceLocator as Injector
import common.ImageUrlResolver
import common.addDivider
import common.applyClickableBackground
import common.applyTextAppearance

class InlineBlockCreator : BaseFeedBlockCreator<InlineContent, InlineBlockCreator.InlineBlockViewHolder>() {

    /**
     * Counter passed to createNewBlockView for each newly created nested creator. Each
     * createInnerBlocks pass resets it to TOP_LEVEL (1) and increments it after each use, so three
     * new children get 1, 2 and 3.
     */
    var viewId = TOP_LEVEL

    /**
     * Creators of the nested entries from the last createInnerBlocks pass, in display order. The
     * whole list is replaced at the end of each pass, so creators of entries no longer shown are
     * dropped.
     */
    private val cachedBlockCreators: MutableList<BlockCreator<*, *, *>?> = ArrayList()
    /**
     * Blocks repeated clicks on the load-previous button while its script call is running.
     */
    private var isLoading = false

    /**
     * Unregisters this block first, then every cached nested creator, so the children stop
     * listening along with the parent.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        for (creator in cachedBlockCreators) {
            creator?.unregisterFromChanges()
        }
    }

    /**
     * blockContent and actions are dereferenced with !!, so both must be set before this runs.
     * Returns this so calls can be chained with themeBlockView, as is done for nested creators.
     */
    override fun setupBlockView(): InlineBlockCreator {
        super.setupBlockView()

        // Clears any image left from an earlier binding before the avatar or the initials are
        // applied.
        viewHolder.ivProfile.setImageDrawable(null)
        // Only entries whose level differs from TOP_LEVEL (1) get the avatar's left margin set to
        // 0. Top-level entries keep the margin from the layout.
        if (blockContent!!.level != TOP_LEVEL) {
            val params = viewHolder.ivProfile.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = 0
            viewHolder.ivProfile.layoutParams = params
        }

        // the default no-photo avatar is replaced by the user's initials
        val avatarUrl = blockContent!!.avatarUrl
        if (!avatarUrl.contains("icon.nophoto/file.png")) {
            // If the avatar fails to load, the initials placeholder is used instead, just as for
            // the default avatar.
            ImageLoader.load(avatarUrl, viewHolder.ivProfile, object : o.ImageLoader.ImageLoadCallback() {
                override fun onLoadingFailed(e: Exception?) {
                    showUserInitials()
                }
            })
        } else {
            showUserInitials()
        }

        viewHolder.tvName.text = blockContent!!.titleText
        viewHolder.tvTime.text = blockContent!!.time

        viewHolder.tvComment.text = blockContent!!.message

        // Must run before loadImage, which reads videoUrlWithPath and videoId from the holder that
        // setupVideoView fills in.
        setupVideoView()
        FeedHelper.loadImage(
            blockContent!!.imageUrl,
            viewHolder.imageLayout,
            viewHolder.ivImage,
            blockContent!!.isVideoContent,
            viewHolder.videoUrlWithPath,
            viewHolder.videoId,
            blockContent!!.imageAspectRatio
        )

        // applyLinks can throw IndexOutOfBoundsException for these links. The error is logged so
        // the rest of the block is still set up.
        try {
            FeedHelper.applyLinks(
                viewHolder.tvComment,
                blockContent!!.links,
                actions!!.links
            )
        } catch (e: IndexOutOfBoundsException) {
            AppLog.error(javaClass.simpleName, "Error while applying feed links: ", e)
        }

        // The embedded data is cast to MultipleActionBlockData; any other type throws
        // ClassCastException here.
        setupFooter((getBlockInfo()!!.embeddedBlockData as MultipleActionBlockData<*>).actions, viewHolder.llActions)

        try {
            // One listener instance is shared by the avatar and the name, so both trigger the same
            // profile action.
            AppScriptButtonClickListener(actions!!.feedProfile)
                .let {
                    viewHolder.ivProfile.setOnClickListener(it)
                    viewHolder.tvName.setOnClickListener(it)
                }
        } catch (e: IllegalArgumentException) {
            // an invalid feed profile leaves the profile not clickable
        }

        createInnerBlocks()

        return this
    }

    /**
     * Uses titleText to build a placeholder background. If blockContent or titleText is null,
     * nothing is set and the avatar stays empty.
     */
    private fun showUserInitials() {
        blockContent?.titleText?.let {
            viewHolder.ivProfile.background = PlaceholderDrawables.load(it)
        }
    }

    /**
     * Order matters: setVideoListeners checks videoUrlWithPath, which only setVideoUri assigns.
     */
    private fun setupVideoView() {
        setVideoUri()
        showPlayFullScreenVideoIcon()
        setVideoListeners()
    }

    private fun setVideoUri() {
        // Only entries that have a videoUrl get a resolved path and an id on the holder.
        if (viewHolder != null && blockContent!!.videoUrl != null) {
            viewHolder.videoUrlWithPath = ImageUrlResolver.resolve(blockContent!!.videoUrl, Injector.eventRepository(), false)
            viewHolder.videoId = blockContent?.videoId
        }
    }

    private fun showPlayFullScreenVideoIcon() {
        if (viewHolder != null && blockContent!!.isVideoContent) {
            viewHolder.playFullScreenVideo.visibility = View.VISIBLE
        }
    }

    private fun setVideoListeners() {
        // A click handler that opens the player is set only when a video path was resolved.
        if (viewHolder != null && viewHolder.videoUrlWithPath != null) {
            viewHolder.imageLayout.setOnClickListener { showExpandedVideoDialog() }
        }
    }

    private fun showExpandedVideoDialog() {
        if (viewHolder != null) {
            // If no activity is found for the view's context, the safe-call chain skips
            // navigation.
            ActivityLookup.prireRoActivityOf(viewHolder.ivImage.context)?.navigator?.navigate(
                R.id.to_fragment_player,
                PlayerFragment.playerArgs(viewHolder.videoUrlWithPath!!, null, true),
                null,
                null
            )
        }
    }

    /**
     * Rebuilds the footer from scratch: it computes the action list, shows or hides the container,
     * empties it, then adds one view per action. It runs again after a successful action result,
     * so the updated action gets drawn.
     */
    fun setupFooter(multipleBlockDataActions: MultipleActionBlockData<*>.Actions, actionContainer: ViewGroup) {
        val list = getFooterActionList(multipleBlockDataActions)
        showOrHideActionContainer(list, actionContainer)
        cleanActionsContainer(actionContainer)
        addLeftAppScriptActions(list, actionContainer)
    }

    fun addLeftAppScriptActions(leftActions: List<*>, actionsContainer: ViewGroup) {
        addAppScriptActions(leftActions, actionsContainer, initFooterToolbarAction(actionsContainer.context))
    }

    fun initFooterToolbarAction(context: Context?): FooterToolbarAction {
        return FooterToolbarAction(context!!)
    }

    /**
     * Each entry is either used as an AppScriptButton or converted into one with the shared
     * ObjectMapper. Only the first iteration sets the toolbar paddings (left removed, right kept).
     * The same footerToolbarAction is then passed to every button.
     */
    fun addAppScriptActions(
        leftActions: List<*>,
        actionsContainer: ViewGroup?,
        footerToolbarAction: FooterToolbarAction
    ) {
        for (i in leftActions.indices) {
            val scriptButton = if (leftActions[i] is AppScriptButton) {
                leftActions[i] as AppScriptButton
            } else {
                ObjectMapperFactory.objectMapper().convertValue(leftActions[i], AppScriptButton::class.java)
            }
            if (i == 0) footerToolbarAction.removeLeftParentPadding = true
            if (i == 0) footerToolbarAction.removeRightParentPadding = false

            scriptButton.addAction(
                actionsContainer,
                viewHolder,
                getBlockInfo(),
                mBlockLeftActionListener,
                footerToolbarAction
            )
        }
    }

    /**
     * Handles a footer action's result. An action with neither icon nor label is ignored.
     * Otherwise it replaces the first left action with the same order value. For example, a result
     * with order 2 replaces the entry whose converted order is 2, and the loop stops there.
     */
    private val mBlockLeftActionListener = object : AppScriptButtonClickListener.OnResult {
        override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
            if (action == null || (action.iconUrl == null && action.label == null)) return
            // Throws ClassCastException if the given block info is not an AdjustableSizeBlockInfo.
            blockInfo as AdjustableSizeBlockInfo<*>
            val leftActions = blockInfo.embeddedBlockData.actions.leftActions
            val footers = (this@InlineBlockCreator.getBlockInfo()!!.embeddedBlockData as MultipleActionBlockData<*>).actions

            for ((i, obj) in leftActions.withIndex()) {
                if (ObjectMapperFactory.objectMapper().convertValue(obj, AppScriptButton::class.java).order == action.order) {
                    leftActions[i] = action
                    // The rebuild uses footers from this creator's own block info, not from the
                    // blockInfo parameter. post defers it to the item view's message queue.
                    viewHolder?.itemView?.post { setupFooter(footers, (viewHolder as InlineBlockViewHolder).llActions) }
                    break
                }
            }
        }

        override fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {
            // On error we do nothing
        }
    }

    /**
     * Builds a full-width, centered text button with 4dp vertical padding, labeled with the
     * loadPrevious label, and inserts it at the top of the nested list.
     */
    protected fun addLoadMoreNestedBlocksButton() {
        val loadMoreView = TextView(viewHolder.itemView.context)
        loadMoreView.applyTextAppearance(R.style.SocialFeed_InlineButton)
        loadMoreView.applyClickableBackground()

        loadMoreView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        loadMoreView.gravity = Gravity.CENTER

        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, loadMoreView.resources.displayMetrics).toInt()
        loadMoreView.setPadding(0, padding, 0, padding)
        loadMoreView.tag = VIEW_TAG_LOAD_MORE_INNER_BLOCKS
        loadMoreView.text = this.actions?.loadPrevious?.label

        loadMoreView.setOnClickListener {
            // Ignores clicks while a previous request is still in flight.
            if (isLoading) return@setOnClickListener

            isLoading = true
            // While loading, the button shows translated loading text in grey with no clickable
            // background. It is never reset in place; the later createInnerBlocks call removes it
            // and adds a fresh button.
            loadMoreView.text = Injector.translator().translate("general.loading_data")
            loadMoreView.setTextColor(0xFF969696.toInt())
            loadMoreView.background = null

            Injector.appScope.launch {
                val blockInfo = getBlockInfo() as AdjustableSizeBlockInfo<*>
                val loadPrevious = blockInfo.embeddedBlockData.actions.loadPrevious

                // Works on cloned params with page set to previousPage, then assigns them back so
                // the script request carries that page.
                val params = loadPrevious.cloneParams()
                params["page"] = blockContent!!.previousPage
                loadPrevious.params = params

                val executor = Injector.appScriptsExecutor()
                // firstOrNull takes only the first list the flow emits.
                val previousBlocks = executor.executeAppScriptFlow<List<InlineBlockInfo>>(loadPrevious)
                    .catch {
                        ErrorReporter.report(it)
                        isLoading = false
                    }
                    .firstOrNull()

                // The flag is cleared on success or inside catch; if catch swallows the error,
                // firstOrNull() returns null, the prepend is skipped and the button is rebuilt, so
                // the button is clickable again either way.
                isLoading = false
                // Even when nothing arrives, the nested list is rebuilt so the loading button is
                // replaced by a clickable one.
                if (previousBlocks == null) {
                    viewHolder.itemView.post { createInnerBlocks() }
                    return@launch
                }
                viewHolder.itemView.post {
                    // Inserting at index 0 puts the older entries above those already shown. It
                    // mutates blockContent's list, so later rebuilds keep them.
                    blockContent?.inlineBlocks?.addAll(0, previousBlocks)
                    createInnerBlocks()
                }
            }
        }
        // Resulting order is divider, button, then a second divider only when entries follow.
        viewHolder.llInnerBlocks.addDivider("#969696")
        viewHolder.llInnerBlocks.addView(loadMoreView)
        if (blockContent!!.inlineBlocks.isNotEmpty()) viewHolder.llInnerBlocks.addDivider("#969696")
    }

    /**
     * Empties the container and re-adds the optional load button, then each entry with dividers
     * between entries. Creators matched through isFromBlockInfo are reused. New ones are created,
     * set up, themed and faded from alpha 0.1 to 1 over 400 ms. With three entries and no button,
     * the container holds divider, e1, divider, e2, divider, e3.
     */
    override fun createInnerBlocks() {
        viewHolder.llInnerBlocks.removeAllViews()
        if (canLoadMoreNestedBlocks()) addLoadMoreNestedBlocksButton()

        if (hasNestedBlocks()) {
            val blockCreators: MutableList<BlockCreator<*, *, *>> = ArrayList()

            viewId = TOP_LEVEL
            val count = blockContent!!.inlineBlocks.size

            if (count > 0) {
                for (i in 0 until count) {
                    // When the load button exists, it already added the divider above the first
                    // entry.
                    if (i == 0 && !canLoadMoreNestedBlocks()) viewHolder.llInnerBlocks.addDivider("#969696")
                    val inlineBlockInfo = blockContent!!.inlineBlocks[i]

                    var bc = getCachedBlockCreator(inlineBlockInfo)

                    var isNew = false
                    if (bc == null) {
                        bc = inlineBlockInfo.getNewBlockCreator()
                                .createNewBlockView(viewHolder.llInnerBlocks, viewId++)
                                .setupBlockView()
                                .themeBlockView()

                        isNew = true
                    }

                    //add the view to the layout
                    val blockView = bc.viewHolder.blockView
                    // The parent check keeps a view that already has a parent from being passed to
                    // addView, which would throw IllegalStateException.
                    if (blockView.parent == null) viewHolder.llInnerBlocks.addView(blockView)

                    if (isNew) {
                        val objectAnimator = ObjectAnimator.ofFloat(blockView, "alpha", .1f, 1f)
                        objectAnimator.duration = 400
                        objectAnimator.start()
                    }
                    //add divider between elements in the tree
                    if (i < count - 1) {
                        viewHolder.llInnerBlocks.addDivider("#969696")
                    }
                    blockCreators.add(bc)
                }
            }

            // The cache is replaced only after the loop, so the lookups above still match against
            // the previous pass's creators.
            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(blockCreators)
        }
    }

    fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): BlockCreator<*, *, *>? {
        // Both the argument and each cached element are dereferenced with !!. Returns the first
        // creator that matches, or null.
        return cachedBlockCreators.firstOrNull { it!!.isFromBlockInfo(blockInfo!!) }
    }

    /**
     * Makes the name bold and applies the background color defined for the FEED_INLINE block type.
     */
    override fun themeBlockView(): InlineBlockCreator {
        viewHolder.tvName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        Themer.applyRootBackground(viewHolder.itemView, NullNode.getInstance(), BlockColors.colorsFor(BlockType.FEED_INLINE)["background"] as ContrastModeColor?)
        return this
    }

    private fun hasNestedBlocks(): Boolean {
        return !blockContent!!.inlineBlocks.isEmpty()
    }

    private fun canLoadMoreNestedBlocks(): Boolean {
        // True only when a loadPrevious action exists and previousPage is non-null with a size
        // above 0.
        return actions?.loadPrevious != null && blockContent!!.previousPage != null && blockContent!!.previousPage!!.size > 0
    }

    override fun onBlockVisible() {
        super.onBlockVisible()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()
    }

    /**
     * Looks up every child view once, at construction. videoUrlWithPath and videoId are filled in
     * per binding by setVideoUri.
     */
    class InlineBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val ivProfile: ImageView = blockView.findViewById(R.id.ivProfile)
        val tvName: TextView = blockView.findViewById(R.id.tvName)
        val tvTime: TextView = blockView.findViewById(R.id.tvTime)
        val tvComment: TextView = blockView.findViewById(R.id.tvComment)
        val ivImage: ImageView = blockView.findViewById(R.id.ivCommentImage)
        val llActions: LinearLayout = blockView.findViewById(R.id.llActions)
        val llInnerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)
        val imageLayout: ViewGroup = blockView.findViewById(com.bayer.ph.bayerspotme.R.id.rlImage)
        var playFullScreenVideo: ImageView = blockView.findViewById(com.bayer.ph.bayerspotme.R.id.playFullScreenVideo)

        var videoUrlWithPath: String? = null
        var videoId: String? = null

        /**
         * tvName serves as this block's title view.
         */
        override fun getBlockTitleId() = R.id.tvName
    }

    companion object {
        private const val TOP_LEVEL = 1
        private const val VIEW_TAG_LOAD_MORE_INNER_BLOCKS = "LoadMoreInnerBlocks"
    }
}
