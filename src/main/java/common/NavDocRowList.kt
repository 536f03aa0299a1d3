/*
 * A list filled once, at construction: each raw row map is wrapped in RenderValues and
 * pre-calculated into a row info.
 */
package common

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.utils.RenderValues

/**
 * The row infos of a nav doc's rows: each row's values worked out by the doc's row info calculator (its render type's).
 * Written from its caller, Components.BaseRowInfoList: the first commit has no file for it. A doc whose type has no
 * calculator gives an empty list.
 */
open class NavDocRowList<I>(doc: RenderableNavDoc, rows: List<Map<String, Any>>) : ArrayList<I>() {
    init {
        val calculator = doc.getRowInfoCalculator<com.prirero.android.ui.inflaters.rowinfo.RowInfo>()
        if (calculator != null) {
            @Suppress("UNCHECKED_CAST")
            rows.forEach { add(calculator.preCalculateRow(RenderValues(it)) as I) }
        }
    }
}
