package common

import com.prirero.android.models.AppScriptInfo

/**
 * An element holding an id and an optional action.
 */
data class ActionsElement(override val id: String, override val action: AppScriptInfo?) : BaseElement(id, action)
