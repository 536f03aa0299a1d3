package common

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

// Only the id is kept; the remaining values are accepted but not stored.
abstract class RowModel private constructor(
    open val id: String?,
    rowRenderType: RowRenderType?,
    rowThemeOverride: JsonNode?,
    navEventSpecs: List<NavEvent>,
    rawData: RenderValues?
) {
    /**
     * Public callers cannot supply nav events or raw data; this constructor always passes an empty
     * list and null for them.
     */
    constructor(id: String?, rowRenderType: RowRenderType?, rowThemeOverride: JsonNode?) :
        this(id, rowRenderType, rowThemeOverride, emptyList(), null)
}
