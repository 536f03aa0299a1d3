/*
 * Wraps a block in a list item whose revision rises on every edit, while the edits themselves
 * change the block's nested content in place, through Jackson updates or list assignment. Inline
 * replies are found by searching TopLevelFeedContent and InlineContent reply lists at any depth;
 * any other content type has no replies. Each edit method returns a new item through copy, and an
 * edit that finds nothing returns this unchanged.
 */
package app

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.utils.ObjectMapperFactory

/**
 * One block of a blocks list and the edits app-script events make to it and its inline replies; each edit gives a
 * new [revision], so the list draws the block again.
 */
data class BlocksListItem(val block: BlockInfo<*, *>, val revision: Int = 0) {

    val id: String? get() = block.id

    /** The block's inline replies (a feed post's; none for other blocks). */
    val inlineBlocks: List<InlineBlockInfo> get() = inlineBlocksOf(block)

    /** Puts [value] in place of the inline block [id], or merges it into this block's content when [id] is not one. */
    fun copyWith(id: String, value: Any): BlocksListItem {
        // parentOf searches recursively, so id may name a reply at any depth; the reply is
        // replaced inside the list that directly holds it.
        val parent = parentOf(block, id)
        if (parent != null) {
            // indexOfFirst cannot give -1 here, because parentOf only returns a list that contains
            // id; value is converted to InlineBlockInfo by the shared ObjectMapper.
            parent[parent.indexOfFirst { it.id == id }] = ObjectMapperFactory.getObjectMapper().convertValue(value, InlineBlockInfo::class.java)
        } else {
            // Otherwise value is merged field by field into the existing content object; with no
            // embedded data or content nothing changes, yet the revision still rises.
            block.embeddedBlockData?.content?.let { ObjectMapperFactory.getObjectMapper().updateValue(it, value) }
        }
        // copy keeps the same, now mutated, block object, so only the changed revision makes the
        // new item unequal to the old one and lets a diffing list redraw it.
        return copy(revision = revision + 1)
    }

    /** Adds [inline] to this block's replies, in place of the reply [id] when it has one. */
    fun withBlock(id: String, inline: InlineBlockInfo): BlocksListItem {
        // Only the direct reply list is searched here; a block whose content has no reply list
        // returns this unchanged, with no new revision.
        val replies = inlineListOf(block) ?: return this
        val index = replies.indexOfFirst { it.id == id }
        // An id not among the direct replies appends inline at the end: replies [a, b] with id c
        // become [a, b, inline].
        if (index >= 0) replies[index] = inline else replies.add(inline)
        return copy(revision = revision + 1)
    }

    /** Merges [content] and replaces the [actions] of the block [target] (this one or one of its inline replies). */
    fun update(target: String, content: Map<*, *>?, actions: Map<*, *>?, mapper: ObjectMapper): BlocksListItem {
        // The target is matched first against this block, then searched among the replies; an
        // unknown target returns this unchanged.
        val found: BlockInfo<*, *> = if (block.id == target) block else findInline(inlineBlocks, target) ?: return this
        val data = found.embeddedBlockData ?: return this
        // The merge keeps fields absent from content at their old values; a null content skips it
        // entirely.
        if (content != null) data.content?.let { mapper.updateValue(it, content) }
        // The actions are set through a one-key update of the embedded data, leaving its other
        // properties as they were.
        if (actions != null) mapper.updateValue(data, mapOf("actions" to actions))
        return copy(revision = revision + 1)
    }

    /** Removes the inline reply [target], at any depth. */
    fun removeInline(target: String): BlocksListItem {
        // No reply list holding target returns this unchanged; removeAll then drops every sibling
        // with that id, duplicates included.
        val parent = parentOf(block, target) ?: return this
        parent.removeAll { it.id == target }
        return copy(revision = revision + 1)
    }

    /**
     * All direct children are checked before descending; then each child's replies are searched in
     * list order, and the first match is returned.
     */
    private fun findInline(list: List<InlineBlockInfo>, id: String): InlineBlockInfo? =
        list.firstOrNull { it.id == id } ?: list.firstNotNullOfOrNull { findInline(inlineBlocksOf(it), id) }

    /**
     * Gives the list that directly contains id, checked at this level before any child; null when
     * info has no reply list or id is nowhere below it.
     */
    private fun parentOf(info: BlockInfo<*, *>, id: String): MutableList<InlineBlockInfo>? {
        val list = inlineListOf(info) ?: return null
        return if (list.any { it.id == id }) list else list.firstNotNullOfOrNull { parentOf(it, id) }
    }
}

/** A loaded or event-sent block as an item of a blocks list. */
fun blockId(block: BlockInfo<*, *>): BlocksListItem = BlocksListItem(block)

/** Whether this reply or one of its own replies has [id]. */
fun InlineBlockInfo.hasId(id: String): Boolean = this.id == id || inlineBlocksOf(this).any { it.hasId(id) }

/**
 * Only feed top-level and inline content carry replies; any other or missing content gives null,
 * which callers read as no replies.
 */
private fun inlineListOf(info: BlockInfo<*, *>): MutableList<InlineBlockInfo>? = when (val content = info.embeddedBlockData?.content) {
    is TopLevelFeedContent -> content.inlineBlocks
    is InlineContent -> content.inlineBlocks
    else -> null
}

/**
 * Null becomes an empty list, so the searches can iterate without null checks.
 */
private fun inlineBlocksOf(info: BlockInfo<*, *>): List<InlineBlockInfo> = inlineListOf(info).orEmpty()
