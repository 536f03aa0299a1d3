/*
 * Turns block descriptions of type BlockInfo into view-side block objects, and also holds a set of
 * mutable layout cursor fields for a RecyclerView pass. blockView picks a builder from blockType.
 * Each builder casts to its concrete info class, passes some text fields through renderIfNeeded,
 * and copies ids, themes and actions across. Feed comments and topics are flattened into ordered
 * sequences of FeedItem parts by commentItems and topicItems. These share helpers for
 * supplementary rows, attachments, footer buttons and moderator actions, and nested inline blocks
 * recurse through inlineBlock. The layout fields are plain public state; the only logic that reads
 * them is hasMore and toString.
 */
package o

import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.data.CardBlockData
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.Action
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.EmptyStateBlockInfo
import com.prirero.android.models.block.ImageBlockInfo
import com.prirero.android.models.block.ListRowBlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.common.ListHeaderBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.android.utils.RenderValues
import app.SimpleBlock
import blocks.EmptyBlock
import blocks.TopicBlock
import shared.ModeratorButton
import shared.Supplementary
import kotlin.sequences.Sequence
import kotlin.sequences.emptySequence

/**
 * Instances carry only the public layout fields, which callers read and write directly; all block
 * conversion lives in the companion object and needs no instance.
 */
class BlockInfoReader {
    @JvmField
    var mRecycle = true

    @JvmField
    var mCurrentPosition = 0

    @JvmField
    var mItemDirection = 0

    @JvmField
    var mLayoutDirection = 0

    @JvmField
    var mAvailable = 0

    @JvmField
    var mStartLine = 0
    @JvmField
    var mEndLine = 0

    @JvmField
    var mInfinite = false

    @JvmField
    var mStopInFocusable = false

    /**
     * True only when mCurrentPosition lies in [0, itemCount). With itemCount 5, positions 0 to 4
     * give true, while 5 and -1 give false.
     */
    fun hasMore(state: RecyclerView.State): Boolean {
        return mCurrentPosition >= 0 && mCurrentPosition < state.itemCount
    }

    /**
     * Reports six of the fields; mRecycle, mInfinite and mStopInFocusable are not included in the
     * text.
     */
    override fun toString(): String {
        return "LayoutState{" +
                "mAvailable=" + mAvailable +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mItemDirection=" + mItemDirection +
                ", mLayoutDirection=" + mLayoutDirection +
                ", mStartLine=" + mStartLine +
                ", mEndLine=" + mEndLine +
                '}'
    }

    companion object {
        /**
         * The TEXT, IMAGE, LIST_ROW, LIST_HEADER and EMPTY_STATE builders cast unconditionally, so
         * an info whose blockType disagrees with its class throws ClassCastException. CARD and the
         * feed types use safe casts instead and degrade to empty content. Any blockType not listed
         * returns EmptyBlockView.
         */
        @JvmStatic
        fun blockView(blockInfo: BlockInfo<*, *>): BaseBlock {
            return when (blockInfo.blockType) {
                BlockType.TEXT -> {
                    textBlock(blockInfo)
                }
                BlockType.CARD -> cardBlock(blockInfo)
                // blockAction is taken only when actions is a MultipleActionBlockData Actions,
                // otherwise it is null. The items come from commentActions, which yields an empty
                // sequence if either content or actions has the wrong type.
                BlockType.FEED_COMMENT -> CommentBlock(
                    id = blockInfo.id,
                    items = commentActions(blockInfo),
                    theme = blockInfo.embeddedBlockData.blockTheme,
                    blockAction = (blockInfo.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction
                )
                BlockType.FEED_TOPIC -> TopicBlock(
                    id = blockInfo.id,
                    data = topicActions(blockInfo),
                    theme = blockInfo.embeddedBlockData.blockTheme,
                    blockAction = (blockInfo.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction
                )
                BlockType.LIST_ROW -> listRowBlock(blockInfo)
                BlockType.IMAGE-> {
                    imageBlock(blockInfo)
                }
                BlockType.LIST_HEADER -> listHeaderBlock(blockInfo)
                BlockType.EMPTY_STATE -> emptyStateBlock(blockInfo)
                // Separators keep only the id and theme.
                BlockType.SEPARATOR -> simpleBlock(blockInfo)
                else -> {
                    EmptyBlockView
                }
            }
        }

        /**
         * Joins the non-empty values of time, company and position with " • ". For example, time
         * "2h", empty company and position "Dev" give "2h • Dev"; position alone gives "Dev"; all
         * empty give "".
         */
        private fun commentSubtitle(commentContent: CommentContent): String
        {
            return buildString()
            {
                if (!commentContent.time.isNullOrEmpty()) {
                    append(commentContent.time)
                }
                if (!commentContent.time.isNullOrEmpty() && !commentContent.company.isNullOrEmpty()) {
                    append(" • ")
                }
                if (!commentContent.company.isNullOrEmpty()) {
                    append(commentContent.company)
                }
                // A separator goes before position only if time or company was written, so the
                // result never starts with a bullet.
                if (!(commentContent.company.isNullOrEmpty() && commentContent.time.isNullOrEmpty())
                    && !commentContent.position.isNullOrEmpty()
                ) {
                    append(" • ")
                }
                if (!commentContent.position.isNullOrEmpty()) {
                    append(commentContent.position)
                }
            }
        }

        /**
         * Text is rendered when there is no dataSource or when the dataSource asks for rendering;
         * otherwise it is returned unchanged. Each call builds a fresh RenderValues.
         */
        private fun renderIfNeeded(blockInfo: BlockInfo<*,*>, text: String): String {
            return if (blockInfo.dataSource == null || blockInfo.dataSource.shouldRenderResponse()) TemplateRenderer.render(
                text,
                RenderValues()
            ) else text
        }

        /**
         * The image URI and title go through renderIfNeeded; the content description is passed
         * through as-is.
         */
        private fun imageBlock(blockInfo: BlockInfo<*, *>): ImageBlockView {
            val im = blockInfo as ImageBlockInfo
            val embeddedBlockData = im.embeddedBlockData
            val id = im.id
            val blockTheme = embeddedBlockData.blockTheme
            val imageAlt = embeddedBlockData.content.contentDescription
            val title = embeddedBlockData.content.titleText
            val actions: List<Action>? = embeddedBlockData.actions
            return ImageBlockView(
                id,
                blockTheme,
                renderIfNeeded(blockInfo, embeddedBlockData.content.imageUri),
                imageAlt,
                renderIfNeeded(blockInfo, title),
                actions
            )
        }

        private fun simpleBlock(blockInfo: BlockInfo<*, *>) = SimpleBlock(
            blockInfo.id,
            blockInfo.embeddedBlockData.blockTheme
        )

        /**
         * The image URL and title are rendered. The action is nullable because actions may be
         * absent.
         */
        private fun emptyStateBlock(blockInfo: BlockInfo<*,*>): EmptyBlock {
            val im = blockInfo as EmptyStateBlockInfo
            val embeddedBlockData = im.embeddedBlockData
            val id = im.id
            val blockTheme = embeddedBlockData.blockTheme
            val image = renderIfNeeded(blockInfo, embeddedBlockData.content.imageUrl)
            val title = renderIfNeeded(blockInfo, embeddedBlockData.content.titleText)
            return EmptyBlock(
                id = id,
                imageUrl = image,
                title = title,
                action = embeddedBlockData.actions?.blockAction,
                theme = blockTheme

            )
        }
        /**
         * Only the title is rendered; the subtitle is passed raw.
         */
        private fun listHeaderBlock(blockInfo: BlockInfo<*, *>)
        :ListHeaderBlock {
            val im = blockInfo as ListHeaderBlockInfo
            val embeddedBlockData = im.embeddedBlockData
            val id = im.id
            val blockTheme = embeddedBlockData.blockTheme
            val subtitle = embeddedBlockData.content.subtitle
            val title = embeddedBlockData.content.titleText

            return ListHeaderBlock(
                id = id,
                theme = blockTheme,
                title = renderIfNeeded(blockInfo, title),
                subtitle = subtitle,
                action = embeddedBlockData.actions?.blockAction,
            )
        }

        /**
         * Title, subtitle and right image URI are all rendered before the view is built.
         */
        private fun listRowBlock(blockInfo: BlockInfo<*, *>)
                :ListRowBlockView {
            val im = blockInfo as ListRowBlockInfo
            val embeddedBlockData = im.embeddedBlockData
            val id = im.id
            val blockTheme = embeddedBlockData.blockTheme
            val subtitle =renderIfNeeded(blockInfo, embeddedBlockData.content.subtitleText)
            val title = renderIfNeeded(blockInfo, embeddedBlockData.content.titleText)
            val image = renderIfNeeded(blockInfo, embeddedBlockData.content.rightImageUri)
            val actions = embeddedBlockData.actions

            return ListRowBlockView(
                id = id,
                blockTheme = blockTheme,
                title = title,
                subtitle = subtitle,
                imageUrl = image,
                actions = actions,
            )
        }

        /**
         * No field is rendered here. The constructor is positional, so the argument order must
         * match TextBlockView's parameter order.
         */
        private fun textBlock(blockInfo: BlockInfo<*, *>): TextBlockView {
            val im = blockInfo as TextBlockInfo
            val embeddedBlockData = im.embeddedBlockData
            val id = im.id
            val blockTheme = embeddedBlockData.blockTheme
            val body = embeddedBlockData.content.bodyText
            val subtitle = embeddedBlockData.content.subtitleText
            val titleImage = embeddedBlockData.content.titleImageUri
            val leftImage = embeddedBlockData.content.leftImageUri
            val rightImage = embeddedBlockData.content.rightImageUri
            val properties: List<Action?>? = embeddedBlockData.actions
            return TextBlockView(
                id,
                blockTheme,
                body,
                subtitle,
                titleImage,
                leftImage,
                rightImage,
                properties
            )
        }
        /**
         * A non-card info yields an empty element list instead of throwing. Each element is
         * converted by the factory eagerly, before the result is wrapped as a sequence. The action
         * exists only when embeddedBlockData is a CardBlockData with a non-null cardBlockAction.
         * Its params are converted by a new Jackson ObjectMapper into a nullable Map<String, Any>.
         */
        @JvmStatic
        fun cardBlock(blockInfo: BlockInfo<*, *>): CardBlock {
            val cardElements = (blockInfo as? CardBlockInfo)?.embeddedBlockData?.elements ?: emptyList()
            return CardBlock(
                blockInfo.id,
                cardElements.map { element ->
                    CardElementStrategyFactory.create(element)
                }.asSequence(),
                theme = blockInfo.embeddedBlockData.blockTheme,
                action = (blockInfo.embeddedBlockData as? CardBlockData)?.cardBlockAction?.let { data ->
                    AppScriptInfo.fromPathAndParams(
                        data.actionPath,
                        ObjectMapper().convertValue(
                            (data.actionParams),
                            object : TypeReference<Map<String, Any>?>() {})
                    )
                }
            )
        }
        /**
         * If either the content or the actions fail their cast, the block gets no items at all,
         * even when the other part is valid.
         */
        private fun commentActions(blockInfo: BlockInfo<*, *>): Sequence<FeedItem> {
            val content = blockInfo.embeddedBlockData.content as? CommentContent
                ?: return emptySequence()
            val actions =
                blockInfo.embeddedBlockData.actions as? MultipleActionBlockData<CommentContent>.Actions
                    ?: return emptySequence()
            return commentItems(content, actions)
        }


        /**
         * Same rule as commentActions: a failed cast on content or actions yields an empty
         * sequence.
         */
        private fun topicActions(blockInfo: BlockInfo<*, *>): Sequence<FeedItem> {
            val content =
                blockInfo.embeddedBlockData.content as? TopicContent
                    ?: return emptySequence()
            val actions =
                blockInfo.embeddedBlockData.actions as? MultipleActionBlockData<TopicContent>.Actions
                    ?: return emptySequence()
            return topicItems(content, actions)
        }

        /**
         * Parts are appended in display order: author, message, supplementary, inline blocks,
         * attachments, then contextual menu, footer block buttons, footer action buttons and
         * moderator actions. With null content, the first five are skipped but the action-derived
         * parts are still added.
         */
        @JvmStatic
        fun commentItems(
            content: CommentContent?,
            actions: MultipleActionBlockData<CommentContent>.Actions
        ): Sequence<FeedItem> {
            var items: ArrayList<FeedItem> = ArrayList()
            if (content != null) {
                // The author row is added only if there is an avatar or a title to show.
                if (content.avatarUrl != null || content.titleText != null) {
                    items.add(
                        Author(
                            avatarUrl = content.avatarUrl,
                            authorTitle = content.titleText,
                            authorSubtitle = commentSubtitle(content)
                                ,
                            feedInfo = content.feedChannel
                                ?.let { FeedInfo(feedPreposition = it.preposition, feedName = it.name) },
                            action = actions.feedProfile
                        )
                    )
                }
                // A message part needs at least one of text, image or video.
                if (content.message != null || content.commentImageUrl != null || content.videoUrl != null) {
                    // showFullText is true when the flag is set; otherwise it is true only if the
                    // message has 200 characters or fewer, with null counted as 0. For example,
                    // 250 characters with the flag off gives false. The aspect ratio is kept only
                    // above 1.0, so 0.75 becomes 1.0 and 1.5 stays 1.5.
                    items.add(
                        Message(
                            message = content.message,
                            showFullText = if (content.isShowFullText) true else (content.message
                                ?: "").length <= 200,
                            imageUrl = content.commentImageUrl,
                            imageAspectRatio = (content.imageAspectRatio.takeIf { it.toDouble() > 1.0 }?.toDouble() ?: 1.0).toFloat(),
                            videoUrl = content.videoUrl,
                            videoId = content.videoId,
                            links = (content.links ?: emptyList()).map { linkedText ->
                                FeedLink(
                                    text = linkedText.label,
                                    start = linkedText.startIndex,
                                    action = actions.links?.let { links ->
                                        AppScriptInfo.clone(links).apply {
                                            // Each link gets its own clone of the links action.
                                            // Its params are replaced by a new mutable map built
                                            // from the old one, so the keys written here land in
                                            // that new map and differ per link. The metadata key
                                            // is set only when metadata is non-null.
                                            params = (params ?: emptyMap()).toMutableMap()
                                                .apply {
                                                    this["text"] = linkedText.label
                                                    linkedText.metadata?.let { this["metadata"] = it }
                                                }
                                        }
                                    }
                                )
                            }
                        )
                    )
                }
                // Added only when supplementary finds an icon or text.
                supplementary(content, actions)?.let { items.add(it) }
                // inline blocks
                items.addAll(
                    content.inlineBlocks.mapNotNull { inlineBlock(it) }
                )
                items.addAll(attachments(content))
            }
            // Only comments get a contextual menu; topicItems never adds one.
            contextualMenu(actions)?.let { items.add(it) }
            items.addAll(footerBlockButtons(actions))
            items.addAll(footerActionButtons(actions))
            moderatorActions(actions)?.let { items.add(it) }
            return items.asSequence()
        }

        /**
         * Order differs from commentItems: attachments come before inline blocks, and there is no
         * contextual menu. With null content, only the footer and moderator parts remain.
         */
        @JvmStatic
        fun topicItems(
            content: TopicContent?,
            actions: MultipleActionBlockData<TopicContent>.Actions
        ): Sequence<FeedItem> {
            var items: ArrayList<FeedItem> = ArrayList()
            if (content != null) {
                // A topic part needs a title or description. showFullText applies the same
                // 200-character rule to the description, and the aspect ratio uses the same clamp
                // to at least 1.0.
                if (content.titleText != null || content.description != null) {
                    items.add(
                        Topic(
                            topicTitle = content.titleText,
                            topicSubtitle = content.description,
                            feedInfo = content.feedChannel
                                ?.let { FeedInfo(feedPreposition = it.preposition, feedName = it.name) },
                            showFullText = if (content.isShowFullText) true else (content.description
                                ?: "").length <= 200,
                            date = content.time,
                            imageUrl = content.imageUrl,
                            imageAspectRatio = (content.imageAspectRatio.takeIf { it.toDouble() > 1.0 }?.toDouble() ?: 1.0).toFloat(),
                            videoUrl = content.videoUrl,
                            videoId = content.videoId,

                            links = (content.links ?: emptyList()).map { linkedText ->
                                FeedLink(
                                    text = linkedText.label,
                                    start = linkedText.startIndex,
                                    action = actions.links?.let { links ->
                                        AppScriptInfo.clone(links).apply {
                                            // Same per-link clone and param map as for comments,
                                            // so links do not share their text or metadata keys.
                                            params = (params ?: emptyMap()).toMutableMap()
                                                .apply {
                                                    this["text"] = linkedText.label
                                                    linkedText.metadata?.let { this["metadata"] = it }
                                                }
                                        }
                                    }
                                )
                            },
                            action = actions.blockAction
                        )
                    )
                }
              // Supplementary reads the same TopLevelFeedContent fields for topics as for
              // comments.
              supplementary(content, actions)?.let { items.add(it) }
                items.addAll(attachments(content))
                // inline blocks
                items.addAll(
                    content.inlineBlocks.mapNotNull { inlineBlock(it) }
                )
            }
            items.addAll(footerBlockButtons(actions))
            items.addAll(footerActionButtons(actions))
            moderatorActions(actions)?.let { items.add(it) }
            return items.asSequence()
        }

        /**
         * Returns null only when the content is not InlineContent; a null actions value is
         * tolerated. In that case there is no load-previous row, the author and link actions are
         * null, and no footers are added. Nested inline blocks recurse, so depth follows the data.
         */
        @JvmStatic
        fun inlineBlock(inline: InlineBlockInfo): FeedPost? {
            val actions =
                inline.embeddedBlockData.actions as? MultipleActionBlockData<InlineContent>.Actions
            val content = inline.embeddedBlockData.content as? InlineContent
                ?: return null
            val items = mutableListOf<FeedItem>()
            // Both the loadPrevious action and a non-empty previousPage are required.
            val hasPrevious =
                actions?.loadPrevious != null && (!content.previousPage.isNullOrEmpty())
            if (hasPrevious) {
                actions?.loadPrevious?.let { loadPrevious ->
                    // the load-previous action itself carries the page to request
                    loadPrevious.params = loadPrevious.cloneParams()
                        .apply {
                            this["page"] = content.previousPage
                        }
                    // A missing label falls back to an empty string.
                    items.add(
                        LoadPreviousInfo(
                            label = actions?.loadPrevious?.label
                                ?: "",
                            action = loadPrevious
                        )
                    )
                }
            }
            // Unlike commentItems, the author and message parts are always added here without
            // presence checks, and the author subtitle is the raw time.
            items.add(
                Author(
                    avatarUrl = content.avatarUrl,
                    authorTitle = content.titleText,
                    authorSubtitle = content.time,
                    action = actions?.feedProfile
                )
            )

            // No showFullText is passed for inline messages, but the aspect ratio uses the same
            // clamp to at least 1.0.
            items.add(
                Message(
                    message = content.message,
                    imageUrl = content.imageUrl,
                    imageAspectRatio = (content.imageAspectRatio.takeIf { it.toDouble() > 1.0 }?.toDouble() ?: 1.0).toFloat(),
                    videoUrl = content.videoUrl,
                    videoId = content.videoId,
                    links = (content.links ?: emptyList()).map { linkedText ->
                        FeedLink(
                            text = linkedText.label,
                            start = linkedText.startIndex,
                            action = actions?.links?.let { links ->
                                AppScriptInfo.clone(links).apply {
                                    // Per-link clone with its own params map, as in the top-level
                                    // builders.
                                    params = (params ?: emptyMap()).toMutableMap()
                                        .apply {
                                            this["text"] = linkedText.label
                                            linkedText.metadata?.let { this["metadata"] = it }
                                        }
                                }
                            }
                        )
                    }
                )
            )
            // Footer rows depend on actions, which may be null here.
            if (actions != null) {
                items.addAll(footerBlockButtons(actions))
                items.addAll(footerActionButtons(actions))
            }
            // Nested inline blocks come last, and any that return null are dropped.
            items.addAll(content.inlineBlocks.mapNotNull { inlineBlock(it) })
            return FeedPost(
                id = inline.id,
                parts = items
            )

        }

        /**
         * Returns null when there is no feedContextualMenu. Each menu entry's path and params are
         * turned into an AppScriptInfo.
         */
        private fun contextualMenu(actions: MultipleActionBlockData<*>.Actions): ContextualMenu? =
            actions.feedContextualMenu?.let { menu ->
                ContextualMenu(
                    actions = menu.actions.map { action ->
                        ContextualMenu.Action(
                            label = action.label,
                            action = AppScriptInfo.fromPathAndParams(action.path, action.params)
                        )
                    },
                    iconUrl = menu.iconUrl,
                    dismissLabel = menu.dismissLabel
                )
            }

        /**
         * Shared by comments and topics through TopLevelFeedContent. It returns null unless the
         * icon URL or the text is non-empty, and the action comes from actions.supplementary.
         */
        private fun supplementary(
            content: TopLevelFeedContent,
            actions: MultipleActionBlockData<*>.Actions
        ): Supplementary? {
            if (!content.supplementaryIconUrl.isNullOrEmpty() || !content.supplementaryText.isNullOrEmpty()) {
                return Supplementary(
                    supplementaryIconUrl = content.supplementaryIconUrl,
                    supplementaryText = content.supplementaryText,
                    action = actions.supplementary
                )
            }
            return null
        }

        /**
         * A null attachments list gives an empty result, never null.
         */
        private fun attachments(content: TopLevelFeedContent): List<Attachment> {
            return (content.attachments ?: emptyList()).map {
                Attachment(
                    title = it.title,
                    subtitle = it.subtitle,
                    iconUrl = it.iconUrl,
                    action = it.action
                )
            }
        }

        /**
         * Returns null rather than an empty wrapper when there are no moderator entries, so
         * callers add nothing in that case.
         */
        private fun moderatorActions(actions: MultipleActionBlockData<*>.Actions): ModeratorActions? {
            return (actions.moderatorActions ?: emptyList()).map {
                ModeratorButton(
                    label = it.label,
                    imageUrl = it.iconUrl,
                    isSelected = it.isSelected,
                    action = it.action
                )
            }.takeUnless { it.isEmpty() }
                ?.let { ModeratorActions(actions = it) }
        }

        /**
         * Entries of footerBlock become FooterAction items; a missing toolbar or list gives an
         * empty list.
         */
        private fun footerBlockButtons(actions: MultipleActionBlockData<*>.Actions) =
            (actions.feedToolbarActions?.footerBlock ?: emptyList()).map { button ->
                FooterAction(button.label, button.iconUrl, button.action)
            }

        /**
         * Entries of footerActions become FooterBlockElement items; a missing toolbar or list
         * gives an empty list.
         */
        private fun footerActionButtons(actions: MultipleActionBlockData<*>.Actions) =
            (actions.feedToolbarActions?.footerActions ?: emptyList()).map { button ->
                FooterBlockElement(button.label, button.iconUrl, button.action)
            }
    }
}
