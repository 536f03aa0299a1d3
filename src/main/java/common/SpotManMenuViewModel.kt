package common

import o.UiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import core.TemplateRenderer
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import menu.SpotManRow
import menu.SpotManRows
import org.joda.time.DateTime

/** The side menu's state, shared in the activity: the rows of its EnumNavDoc, whether they load and whether a sync runs. */
class SpotManMenuViewModel : ViewModel() {

    /** The menu's o.UiState: [UiState.loading] shows the spinner, [UiState.data] the rows (null before a doc came), [UiState.syncing] the syncing card. */
    private val mutableState = MutableStateFlow(UiState<List<SpotManRow>>(loading = true))
    val state: StateFlow<UiState<List<SpotManRow>>> = mutableState

    private var navDoc: EnumNavDoc? = null
    private var lastUpdate: DateTime? = null

    /** Shows [doc]'s rows; an unchanged doc is rebuilt only when [force] is set. */
    fun updateNavDoc(doc: EnumNavDoc, force: Boolean) {
        if (!force && doc === navDoc && mutableState.value.data != null) return
        navDoc = doc
        mutableState.value = mutableState.value.copy(loading = false, data = rowsOf(doc))
    }

    /** Starts (true) a sync of the menu: its rows are read again and the sync row shows the time it ended. */
    fun onSyncRequested(sync: Boolean) {
        mutableState.value = mutableState.value.copy(syncing = sync)
        if (!sync) return
        viewModelScope.launch {
            lastUpdate = DateTime.now()
            val doc = navDoc
            mutableState.value = mutableState.value.copy(syncing = false, data = doc?.let { rowsOf(it) } ?: mutableState.value.data)
        }
    }

    /** Shows [doc] and stays active while the menu's composition lives (cancelled when it leaves). */
    suspend fun keepAlive(doc: EnumNavDoc) {
        updateNavDoc(doc, false)
        awaitCancellation()
    }

    /** Forgets the doc and its rows: the next menu starts loading again. */
    fun reset() {
        navDoc = null
        mutableState.value = UiState(loading = true)
    }

    /** The rows as the enum nav shows them: headers, then the elements not in the bottom bar; a banner layout's single profile row becomes the new-profile row. */
    private fun rowsOf(doc: EnumNavDoc): List<SpotManRow> {
        val values = RenderValues()
        val rows = mutableListOf<SpotManRow>()
        doc.headers.forEachIndexed { i, header ->
            rows += SpotManRows.Header("h$i", header.id, header.renderInfo.rowNavRenderType ?: "spotmanheaderrow_nav",
                TemplateRenderer.render(header.title, values))
        }
        val elements = doc.elements.filterIsInstance<SpotManRowNavDoc>().filterNot { it.isInNavBar }
        val profile = if (doc.isBannerLayoutEnabled) elements.singleOrNull { it.renderInfo.rowNavRenderType == "profilerow_nav" } else null
        elements.forEachIndexed { i, row ->
            val type = row.renderInfo.rowNavRenderType ?: "spotmanitemrow_nav"
            val title = TemplateRenderer.render(row.title, values)
            val node: JsonNode = ObjectMapperFactory.getMapper().createObjectNode().put("_id", row.id).put("title", title).put("navtype", type)
            rows += when {
                row === profile -> SpotManRows.NewProfile("e$i", title, null, "profile_new_row_nav", node, node, row.navEventSpecs, row.id)
                type == "syncrow_nav" -> SpotManRows.Sync("e$i", title, null, type, node, lastUpdate)
                type == "spotmanheaderrow_nav" || type == "spotmansectionheaderrow_nav" -> SpotManRows.Header("e$i", row.id, type, title)
                else -> SpotManRows.Item("e$i", title, null, null, type, node, row.navEventSpecs, row.id)
            }
        }
        return rows
    }
}
