package com.prirero.android.homefeed

// Maps a list position to the function's result for the item at that position
class ListItemInvoker<T>(private val function: (T) -> Any?, private val list: List<T>) : (Int) -> Any? {
    /**
     * An index outside the list throws from the list lookup rather than returning null.
     */
    override fun invoke(index: Int): Any? {
        return function(list[index])
    }
}
