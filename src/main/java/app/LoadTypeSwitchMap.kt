package app

import androidx.paging.LoadType

/** Case numbers for branching on [LoadType], indexed by ordinal. */
object LoadTypeSwitchMap {
    @JvmField
    val loadTypeCases = IntArray(LoadType.values().size)

    init {
        loadTypeCases[LoadType.REFRESH.ordinal] = 1
        loadTypeCases[LoadType.PREPEND.ordinal] = 2
        loadTypeCases[LoadType.APPEND.ordinal] = 3
    }
}
