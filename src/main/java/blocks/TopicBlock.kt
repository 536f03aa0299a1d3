/*
 * An immutable feed block that holds a sequence of FeedItem children, where each change returns a
 * new copy through withData, or this when nothing matches. addValue appends an inline block,
 * putValue updates one matching child, tag(id) removes an id from a child, and tag with a payload
 * either rebuilds children from topic content and actions or passes the payload down to every
 * child.
 */
package blocks

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.TopicContent
import o.BlockInfoReader
import o.FeedItem
import o.BaseBlock

data class TopicBlock(
	override val id: String,
	override val data: Sequence<FeedItem>,
	override val theme: JsonNode,
	val blockAction: AppScriptInfo? = null,
): BaseBlock(id, data, theme) {

	override fun addValue(type: String, block: Any): BaseBlock {
		// Can't overwrite an existing block with another block
		if (data.any { it.hasId(type) }) return this

		// Anything that is not an InlineBlockInfo is ignored, and the block comes back unchanged.
		val newBlock = (block as? InlineBlockInfo)?.let { BlockInfoReader.inlineBlock(it) } ?: return this
		return withData((data.toMutableList() + newBlock).asSequence())
	}

	override fun tag(id: String, data: Any?, actions: Any?, objectMapper: ObjectMapper): BaseBlock = if (this.id == id) {
		val topicContent = runCatching {
			// If data is null, data!! throws and runCatching turns that into a null topicContent;
			// only a failed actions conversion leaves the block unchanged.
			objectMapper.convertValue(data!!, object : TypeReference<TopicContent>() {})
		}.getOrNull()
		val blockActions = runCatching {
			objectMapper.convertValue(mapOf("actions" to actions), object : TypeReference<MultipleActionBlockData<TopicContent>>() {})
		}.getOrNull()

		if (blockActions == null) this
		else {
			val newBlocks = BlockInfoReader.topicItems(topicContent, blockActions.actions)

			// Replace existing blocks that have the same ids as the new ones
			val newIds = newBlocks.map { it.id }
			val mutableData = this.data.toMutableList()
			// Removing matches before adding keeps one item per id and moves replacements to the
			// end, so [a, b, c] with new [b] becomes [a, c, b].
			mutableData.removeAll { it.id in newIds }
			mutableData.addAll(newBlocks)
			withData(mutableData.asSequence())
		}
	} else withData(this.data.map { it.updateBlock(id, data, actions) }) // Try inner block

	override fun tag(id: String): BaseBlock {
		val blockIndex = data.indexOfFirst { it.hasId(id) }

		return when {
			blockIndex < 0 -> this
			else -> {
				val mutableData = data.toMutableList()
				val newBlock = data.elementAt(blockIndex).withoutId(id)
				// A null result from withoutId means the child should be dropped rather than
				// replaced.
				if (newBlock != null) mutableData[blockIndex] = newBlock
				else mutableData.removeAt(blockIndex)

				withData(mutableData.asSequence())
			}
		}
	}

	override fun putValue(type: String, block: Any): BaseBlock {
		val blockIndex = data.indexOfFirst { it.hasId(type) }
		if (blockIndex < 0) return this // Do nothing if block not found
		val mutableData = data.toMutableList()
		// Only the first child that matches type is updated.
		mutableData[blockIndex] = data.elementAt(blockIndex).updated(block, type) // Update data for given block
		return withData(mutableData.asSequence())
	}

	/**
	 * copy keeps id, theme and blockAction and swaps in only the children.
	 */
	private fun withData(data: Sequence<FeedItem>) = copy(data = data)

}
