package o

/**
 * Each offset is the item's start coordinate. With center, bounds 0..11 and size 4 give 0 + 7/2 =
 * 3, and an item wider than the bounds starts before bounds.start().
 */
internal object CenterOffsets {
    /**
     * Aligns the item with the start of the bounds.
     */
    val start : (Bounds, ItemSize) -> Int = { width, _ ->
        width.start()
    }

    /**
     * Centers the item within the bounds.
     */
    val center : (Bounds, ItemSize) -> Int = { width, tabWidth ->
        val space = width.end() - width.start() - tabWidth.size()
        width.start() + (space / 2)
    }

    /**
     * Aligns the item with the end of the bounds.
     */
    val end : (Bounds, ItemSize) -> Int = { width, tabWidth ->
        width.end() - tabWidth.size()
    }
}
