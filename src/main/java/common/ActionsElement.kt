package common

import com.prirero.android.models.AppScriptInfo
import o.ContentItem

/**
 * An element holding an id and an optional action.
 */
data class ActionsElement(override val id: String, override val action: AppScriptInfo?) : ContentItem(id, action)
