package o

import com.prirero.android.models.AppScriptInfo

/**
 * One card of a card row (o/CardRowItemContent): its title and the script a tap runs. Written from its
 * caller, which hands it with the row's action block `(id, script)` to TagComponents.renderContent.
 */
data class CardItem(
    val id: String? = null,
    val title: String? = null,
    val action: AppScriptInfo? = null,
)
