package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Menu of labelled actions with an optional icon and a dismiss label.
 */
internal data class ContextualMenu(
    val actions: List<Action> = emptyList(),
    val iconUrl: String? = null,
    val dismissLabel: String = "",
    override val id: String = UUID.randomUUID().toString()
): AppScriptSource(id) {

    /**
     * Label and script are both optional, so an entry may carry neither.
     */
    data class Action(
        val label: String? = null,
        val action: AppScriptInfo? = null
    )

    /**
     * Returns the same id passed to the superclass, a random UUID unless one is given.
     */
    override fun id() = id
}
