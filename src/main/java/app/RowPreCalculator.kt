/*
 * Defines how to configure a row from a navdoc and row render type, then build its row info.
 */
package app

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

interface RowPreCalculator<I : RowInfo> {

    fun init(renderableNavDoc: RenderableNavDoc, rowType: RowRenderType)

    /**
     * Returns the concrete type I, so callers need no cast.
     */
    fun preCalculateRow(renderValues: RenderValues): I
}
