/*
 * Captures the nullable MultipleActionBlockData<TopicContent> type so Jackson keeps the
 * TopicContent type argument when deserializing.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.TopicContent

class SessionStateReadTypeReference : TypeReference<MultipleActionBlockData<TopicContent>?>()
