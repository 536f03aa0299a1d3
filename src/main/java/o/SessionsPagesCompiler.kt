/*
 * Builds session row infos lazily: each collection of the flow gets the nav doc's row calculator
 * and pre-calculates one row per data map, in order, on the given dispatcher.
 */
package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Turns the sessions a sessions nav's data source answered into session row infos, with the doc's row calculator. */
class SessionsPagesCompiler(private val navDoc: RenderableNavDoc, private val rows: List<Map<String, Any?>>) {

    /** The row infos of the sessions, one by one, computed on [dispatcher]. */
    fun toFlow(dispatcher: CoroutineDispatcher): Flow<BaseSessionRowInfo> = flow {
        // The calculator is obtained inside the flow, so it is fetched again for every collector
        // and runs on the dispatcher, not on the caller's thread.
        val calculator = navDoc.getRowInfoCalculator<BaseSessionRowInfo>()
        for (row in rows) {
            emit(calculator.preCalculateRow(RenderValues(row)))
        }
    }.flowOn(dispatcher)
}
