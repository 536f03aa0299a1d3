/*
 * Holds one tag's settings; omitting id gives each new instance a random UUID string, which copy()
 * keeps.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class TagItemConfig(
    val id: String = UUID.randomUUID().toString(),
    val tagLabel: String? = null,
    val color: String? = null,
    val selected: Boolean = false,
    val action: AppScriptInfo? = null,
    val textColor: JsonNode? = null,
)
