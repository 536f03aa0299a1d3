/*
 * Captures the full generic type so Jackson can deserialize multiple-action block data holding
 * comment content.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.CommentContent

class MultipleActionBlockTypeReference :
    TypeReference<MultipleActionBlockData<CommentContent>>()
