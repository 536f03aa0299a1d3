/*
 * Keeps a comment block whose items are never changed in place: each update either returns this
 * untouched or copies the current items into a new list, edits it and returns a data-class copy
 * holding it. Callers must keep the returned block. Raw comment and action data reach the items
 * only through the given ObjectMapper and BlockInfoReader.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import kotlin.sequences.Sequence

data class CommentBlock(
    override val id: String,
    private val items: Sequence<FeedItem>,
    override val theme: JsonNode,
    private val blockAction: AppScriptInfo?
) : BaseBlock(id, items, theme) {

    fun id(): String = id

    fun items(): Sequence<FeedItem> = items

    fun theme(): JsonNode = theme

    fun blockAction(): AppScriptInfo? = blockAction

    override fun addValue(itemId: String, payload: Any): BaseBlock {
        // An item that already has this id makes the call a no-op, so adding the same id twice
        // does not duplicate it.
        if (items().any { it.hasId(itemId) }) return this
        // A payload of another type, or one the reader cannot turn into an item, also leaves the
        // block unchanged.
        val inlineBlockInfo = payload as? InlineBlockInfo ?: return this
        val newComment = BlockInfoReader.inlineBlock(inlineBlockInfo) ?: return this

        return copy(
            items = items().toMutableList().also { list ->
                list.add(newComment)
            }.asSequence()
        )
    }

    override fun tag(data: String, commentContent: Any?, actionListRaw: Any?, readMapper: ObjectMapper): BaseBlock {
        return when (data) {
            // Only a call naming this block's own id rebuilds items; any other id falls through to
            // the plain copy below.
            id() -> {
                val commentContentObj = commentContent?.let {
                    // Content that fails conversion becomes null instead of aborting, and the item
                    // builder then receives null.
                    runCatching {
                        readMapper.convertValue(it, object : TypeReference<CommentContent>() {})
                    }.getOrNull()
                }

                val actionsDataObj = runCatching {
                    // The raw list is wrapped under an actions key to match the shape
                    // MultipleActionBlockData is read from; if that conversion fails, the block is
                    // returned unchanged.
                    val actionsData = mapOf("actions" to actionListRaw)
                    readMapper.convertValue(actionsData, object : TypeReference<MultipleActionBlockData<CommentContent>>() {})
                }.getOrNull()

                if (actionsDataObj == null) {
                    this
                } else {
                    val newItems =
                        BlockInfoReader.commentItems(
                            commentContentObj,
                            actionsDataObj.getActions()
                        )
                    val actionListMap = newItems.map { it }

                    // Replace the items that are rebuilt from the new actions, then append them
                    copy(
                        items = items().toMutableList().also { list ->
                            list.removeAll { actionListMap.contains(it) }
                            // Matching items are removed by equality first, so an item already
                            // present ends up once, at the end: items [a, b, c] rebuilt as [b]
                            // become [a, c, b].
                            list.addAll(newItems)
                        }.asSequence()
                    )
                }
            }
            else -> {
                // Other ids still yield a new instance, with the same items in the same order.
                copy(items = items().map { it })
            }
        }
    }

    override fun tag(data: String): BaseBlock {
        // This gives -1 when no item has the id; elementAt below walks the sequence again to reach
        // the same position.
        val index = items().indexOfFirst {
            it.hasId(data)
        }
        return when {
            index >= 0 -> {
                copy(
                    items = items().toMutableList().also { list ->
                        val item = items().elementAt(index).withoutId(data)

                        // A null result from withoutId removes the item, so later items shift down
                        // by one.
                        if (item != null) {
                            list[index] = item
                        } else {
                            list.removeAt(index)
                        }
                    }.asSequence()
                )
            }
            else -> this
        }
    }

    override fun putValue(itemId: String, payload: Any): BaseBlock {
        val index = items().indexOfFirst {
            it.hasId(itemId)
        }
        return when {
            index >= 0 -> {
                copy(
                    items = items().toMutableList().also { list ->
                        list[index] = items().elementAt(index).updated(payload, itemId)
                    }.asSequence()
                )
            }
            else -> this
        }
    }

    /**
     * Compares the same four properties that hashCode combines, including the private blockAction.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentBlock) return false

        if (id() != other.id()) return false
        if (items() != other.items()) return false
        if (theme() != other.theme()) return false
        if (blockAction != other.blockAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id().hashCode()
        result = 31 * result + items().hashCode()
        result = 31 * result + theme().hashCode()
        result = 31 * result + (blockAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The items appear under the label data.
        return "CommentBlock(id=${id()}, data=${items()}, theme=${theme()}, blockAction=$blockAction)"
    }
}
