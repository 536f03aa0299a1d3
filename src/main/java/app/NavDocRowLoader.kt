/*
 * Turns raw row maps belonging to a RenderableNavDoc into typed row info objects. Each map's
 * agenda_type value selects a row render type from the nav doc, and that type's calculator
 * precomputes the row from RenderValues built over the map. rows emits the results as a Flow on
 * the given dispatcher and skips rows that yield null.
 */
package app

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import common.RowInfoCalculator

class NavDocRowLoader<I : BaseRowInfo> {
    val rawRows: List<Map<String, Any>>
    private val navDoc: RenderableNavDoc

    constructor(navDoc: RenderableNavDoc, rowsRawData: List<Map<String, Any>>) {
        rawRows = rowsRawData
        this.navDoc = navDoc
    }

    /**
     * With this constructor rows returns an empty flow, although toRow still works on any map
     * passed to it.
     */
    constructor(navDoc: RenderableNavDoc) {
        rawRows = emptyList()
        this.navDoc = navDoc
    }

    /**
     * The flow is cold, so the loop reruns on each collection, on the dispatcher, and drops null
     * rows; for example, three maps with one null result emit two items.
     */
    fun rows(dispatcher: CoroutineDispatcher): Flow<I> {
        if (rawRows.isEmpty()) return emptyFlow()
        return flow {
            for (row in rawRows) {
                val rowInfo = toRow(row)
                rowInfo?.let { emit(it) }
            }
        }.flowOn(dispatcher)
    }

    @Suppress("UNCHECKED_CAST")
    fun toRow(map: Map<String, Any>): I? = rowInfoScope(map)
        ?.preCalculateRow(RenderValues(map)) as I?

    private fun rowInfoScope(map: Map<String, Any>): RowInfoCalculator<I>? =
        navDoc.getRowRenderType(map["agenda_type"]?.toString() ?: "")
            .getRowInfoCalculator(navDoc)

    class TaskRunnable private constructor() : Runnable {
        @JvmField var info: RowInfoCalculator<*>? = null

        constructor(info: RowInfoCalculator<*>?) : this() {
            this.info = info
        }

        override fun run() {
            Collections.emptyList<Any>()
        }
    }
}
