/*
 * Fills a feed block with one comment post: the avatar, the author name and channel, a details
 * line, the expandable message, media, attachments, a contextual menu, a footer and a moderator
 * toolbar. setupBlockView reads blockContent for the displayed values and casts the block info to
 * CommentBlockInfo. The embedded data of that block info supplies the actions for the menu, the
 * footer, the moderator toolbar and the profile clicks. FeedCommentViewHolder looks up the views
 * once and reuses the base holder's title view for the name. themeBlockView makes the name bold
 * and sets the root background.
 */
package com.prirero.android.modules.feed

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.CommentContent
import common.ImageLoader
import o.PlaceholderDrawables
import common.ServiceLocator

class CommentBlockCreator : TopLevelFeedBlockCreator<CommentContent, CommentBlockCreator.FeedCommentViewHolder>() {

    override fun setupBlockView(): CommentBlockCreator {
        super.setupBlockView()

        // Clears any earlier avatar image before the new one loads, so a failed or skipped load
        // shows no stale picture.
        viewHolder.ivProfile.setImageDrawable(null)
        val avatarUrl = blockContent!!.avatarUrl
        // The placeholder avatar URL is never fetched; initials are shown instead, just as when a
        // load fails.
        if (!avatarUrl.contains("icon.nophoto/file.png")) {
            ImageLoader.load(avatarUrl, viewHolder.ivProfile, object : o.ImageLoader.ImageLoadCallback() {
                override fun onLoadingFailed(e: Exception?) {
                    showUserInitials()
                }
            })
        } else {
            showUserInitials()
        }

        setupPaxNameAndFeedChannel(viewHolder.tvPaxName)

        // time • company • position
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(blockContent!!.time)) builder.append(blockContent!!.time)
        // A separator is added only when the parts on both sides are present. With time "10:00",
        // no company and position "Engineer", the result is "10:00 • Engineer". A company alone
        // gives just the company, with no bullet.
        if (!TextUtils.isEmpty(blockContent!!.time) && !TextUtils.isEmpty(blockContent!!.company)) builder.append(" • ")
        if (!TextUtils.isEmpty(blockContent!!.company)) builder.append(blockContent!!.company)
        if ((!TextUtils.isEmpty(blockContent!!.company) || !TextUtils.isEmpty(blockContent!!.time)) && !TextUtils.isEmpty(blockContent!!.position)) builder.append(" • ")
        if (!TextUtils.isEmpty(blockContent!!.position)) builder.append(blockContent!!.position)

        // If time, company and position are all empty, the details line is hidden.
        viewHolder.tvUserDetails.visibility = if (TextUtils.isEmpty(builder)) View.GONE else View.VISIBLE
        viewHolder.tvUserDetails.text = builder

        viewHolder.btnExpand.text = ServiceLocator.translator().translate("feed.text_expand")
        placeText(
                blockContent!!.message, viewHolder.tvComment, viewHolder.btnExpand, viewHolder.llAttachments, blockContent!!.isShowFullText)

        setupVideoView()
        FeedHelper.loadImage(blockContent!!.commentImageUrl, viewHolder.imageLayout, viewHolder.imageView, blockContent!!.isVideoContent, viewHolder.videoUrlWithPath, blockContent?.videoId, blockContent!!.imageAspectRatio)
        addAttachments(viewHolder.llAttachments, blockContent!!.attachments)

        // The cast throws ClassCastException if the block info is not a CommentBlockInfo.
        val embeddedBlockData: MultipleActionBlockData<*> = (getBlockInfo() as CommentBlockInfo).embeddedBlockData

        setupContextualMenu(viewHolder.contextualMenuIcon, embeddedBlockData.actions.feedContextualMenu)

        setupSupplementaryImage(viewHolder.supplementaryImage)

        setupFooter(embeddedBlockData, viewHolder.llFooterBlock)
        setupModeratorToolbar(viewHolder.moderatorFooter, embeddedBlockData.actions.moderatorActions)

        applyBottomPadding()

        // An IllegalArgumentException here is swallowed. Listeners set before it stay set, later
        // ones are skipped, and the view is still returned.
        try {
            // onclick
            val profileClickListener = AppScriptButtonClickListener(embeddedBlockData.actions.feedProfile)
            // One listener is shared by the avatar, the details line and the name, so all three
            // run the same profile action.
            viewHolder.ivProfile.setOnClickListener(profileClickListener)
            viewHolder.tvUserDetails.setOnClickListener(profileClickListener)
            viewHolder.tvPaxName.setOnClickListener(profileClickListener)
            viewHolder.contextualMenuIcon.setOnClickListener { v ->
                showContextualMenu(v!!, embeddedBlockData.actions.feedContextualMenu)
            }
        } catch (ignored: IllegalArgumentException) {
        }

        return this
    }

    class FeedCommentViewHolder(blockView: ViewGroup) : TopLevelFeedBlockCreator.FeedViewHolder(blockView) {
        override fun getBlockTitleId(): Int = R.id.tvName

        val tvPaxName: TextView
        val tvUserDetails: TextView
        val tvComment: TextView
        val btnExpand: TextView
        val ivProfile: ImageView
        val contextualMenuIcon: ImageView

        init {

            // The author name view is the base holder's title view. The !! throws if that view was
            // not found.
            tvPaxName = titleView!!
            tvUserDetails = blockView.findViewById(R.id.tvInfo)
            tvComment = blockView.findViewById(R.id.tvComment)
            btnExpand = blockView.findViewById(R.id.btnExpand)
            ivProfile = blockView.findViewById(R.id.ivProfile)

            contextualMenuIcon = blockView.findViewById(R.id.ivContextualMenu)
        }
    }

    private fun showUserInitials() {
        blockContent?.titleText?.let {
            // The initials drawable is set as the background, so it shows behind the cleared image
            // drawable. Nothing is set when titleText is null.
            viewHolder.ivProfile.background = PlaceholderDrawables.load(it)
        }
    }

    override fun themeBlockView(): CommentBlockCreator {
        super.themeBlockView()

        viewHolder.tvPaxName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        // The root is themed with an empty JSON node and the Background3 contrast colour.
        com.prirero.android.helpers.Themer.applyRootBackground(viewHolder.mainLayout!!, NullNode.getInstance(), ContrastModeColor.Background3)

        return this
    }
}
