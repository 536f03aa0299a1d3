package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.CommentBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.TopicBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.data.TopicContent

/**
 * A feed block's items for FeedPostRenderer, as the first commit's o/BlockInfoReader (pending) builds them in its
 * commentItems/inlineBlock: header, body, supplementary, replies, attachments, footer buttons (the
 * contextual menu and moderator row, which this renderer doesn't draw, are left out). That mapper's
 * names are the models' here (FeedCommentHeader = Author, FeedCommentBody = Message, LinkedTextInfo = FeedLink...).
 */
object FeedPosts {

    @JvmStatic
    fun commentPost(block: CommentBlockInfo): FeedPost {
        val content: CommentContent? = block.embeddedBlockData.content
        val actions = block.embeddedBlockData.actions
        val items = ArrayList<FeedItem>()
        if (content != null) {
            items.add(Author(content.avatarUrl, content.titleText, commentSubtitle(content),
                content.feedChannel?.let { FeedInfo(it.preposition, it.name) }, actions?.feedProfile))
            // The body is added only if there is a message, an image or a video.
            if (content.message != null || content.commentImageUrl != null || content.videoUrl != null) {
                items.add(Message(content.message, content.isShowFullText || (content.message ?: "").length <= 200,
                    content.commentImageUrl, content.imageAspectRatio.takeIf { it > 1.0 }?.toFloat() ?: 1.0f,
                    content.videoUrl, content.videoId, links(content.links, actions?.links)))
            }
            supplementary(content, actions)?.let { items.add(it) }
            items.addAll(content.inlineBlocks.mapNotNull { inlinePost(it) })
            items.addAll((content.attachments ?: emptyList()).map { Attachment(it.title, it.subtitle, it.iconUrl, it.action) })
        }
        if (actions != null) {
            items.addAll(footerButtons(actions))
        }
        return FeedPost(block.id, items)
    }

    /**
     * A feed_comment block as the post card (VitalFrameCallback) draws it: the post's parts above, its contextual menu
     * and its moderator row (o/BlockInfoReader's CommentBlockView).
     */
    @JvmStatic
    fun commentBlock(block: CommentBlockInfo): CommentBlockView {
        val actions = block.embeddedBlockData.actions
        val items = commentPost(block).parts.asSequence<Any>() +
            listOfNotNull(actions?.let { contextualMenu(it) }, actions?.let { moderatorActions(it) })
        return CommentBlockView(block.id, items, block.embeddedBlockData.blockTheme, actions?.blockAction)
    }

    /**
     * A feed_topic block as the topic card (UiRumDebugListener) draws it, following o/BlockInfoReader.topicItems: the
     * topic's body (title, description, channel, time, image, video, linked words), supplementary, attachments, replies
     * (attachments come before replies, and a topic has no contextual menu), footer buttons, moderator row.
     */
    @JvmStatic
    fun topicBlock(block: TopicBlockInfo): TopicBlockView {
        val content: TopicContent? = block.embeddedBlockData.content
        val actions = block.embeddedBlockData.actions
        val items = ArrayList<FeedItem>()
        if (content != null) {
            if (content.titleText != null || content.description != null) {
                items.add(Topic(content.titleText, content.description, content.feedChannel?.let { FeedInfo(it.preposition, it.name) },
                    content.isShowFullText || (content.description ?: "").length <= 200, content.time, content.imageUrl,
                    content.imageAspectRatio.takeIf { it > 1.0 }?.toFloat() ?: 1.0f, content.videoUrl, content.videoId,
                    links(content.links, actions?.links), actions?.blockAction))
            }
            supplementary(content, actions)?.let { items.add(it) }
            items.addAll((content.attachments ?: emptyList()).map { Attachment(it.title, it.subtitle, it.iconUrl, it.action) })
            items.addAll(content.inlineBlocks.mapNotNull { inlinePost(it) })
        }
        if (actions != null) {
            items.addAll(footerButtons(actions))
            moderatorActions(actions)?.let { items.add(it) }
        }
        return TopicBlockView(block.id, items.asSequence(), block.embeddedBlockData.blockTheme, actions?.blockAction)
    }

    /** The block's contextual menu: each entry's label with the script of its path and params. */
    private fun contextualMenu(actions: MultipleActionBlockData<*>.Actions): ContextualMenu? =
        actions.feedContextualMenu?.let { menu ->
            ContextualMenu(menu.actions.map { ContextualMenu.Action(it.label, AppScriptInfo.fromPathAndParams(it.path, it.params)) },
                menu.iconUrl, menu.dismissLabel)
        }

    /** The moderator buttons, or none when the list is missing or empty. */
    private fun moderatorActions(actions: MultipleActionBlockData<*>.Actions): ModeratorActions? =
        (actions.moderatorActions ?: emptyList()).map { shared.ModeratorButton(it.label, it.iconUrl, it.isSelected, it.action) }
            .takeUnless { it.isEmpty() }?.let { ModeratorActions(it) }

    /** A reply: its header and body always, its footer buttons, then its own replies. */
    @JvmStatic
    fun inlinePost(inline: InlineBlockInfo): FeedPost? {
        val actions = inline.embeddedBlockData.actions
        val content: InlineContent = inline.embeddedBlockData.content ?: return null
        val items = ArrayList<FeedItem>()
        items.add(Author(content.avatarUrl, content.titleText, content.time, null, actions?.feedProfile))
        items.add(Message(content.message, true, content.imageUrl, content.imageAspectRatio.takeIf { it > 1.0 }?.toFloat() ?: 1.0f,
            content.videoUrl, content.videoId, links(content.links, actions?.links)))
        if (actions != null) items.addAll(footerButtons(actions))
        items.addAll(content.inlineBlocks.mapNotNull { inlinePost(it) })
        return FeedPost(inline.id, items)
    }

    /** "time • company • position", leaving out the missing ones. */
    private fun commentSubtitle(content: CommentContent): String =
        listOf(content.time, content.company, content.position).filter { !it.isNullOrEmpty() }.joinToString(" • ")

    /** The message's linked words, each running the block's links script with its text (and metadata). */
    private fun links(links: List<LinkedText>?, script: AppScriptInfo?): List<FeedLink> =
        (links ?: emptyList()).map { linkedText ->
            FeedLink(linkedText.label, linkedText.startIndex, script?.let {
                AppScriptInfo.clone(it).apply {
                    params = cloneParams().apply {
                        this["text"] = linkedText.label
                        linkedText.metadata?.let { metadata -> this["metadata"] = metadata }
                    }
                }
            })
        }

    private fun supplementary(content: TopLevelFeedContent, actions: MultipleActionBlockData<*>.Actions?): shared.Supplementary? =
        if (!content.supplementaryIconUrl.isNullOrEmpty() || !content.supplementaryText.isNullOrEmpty())
            shared.Supplementary(content.supplementaryText, content.supplementaryIconUrl, actions?.supplementary)
        else null

    /** The toolbar's footer block buttons (FooterAction: their labels change with a script's answer), then its footer actions. */
    private fun footerButtons(actions: MultipleActionBlockData<*>.Actions): List<FeedItem> =
        (actions.feedToolbarActions?.footerBlock ?: emptyList()).map { FooterAction(it.label, it.iconUrl, it.action) } +
            (actions.feedToolbarActions?.footerActions ?: emptyList()).map { FooterBlockElement(it.label, it.iconUrl, it.action) }
}
