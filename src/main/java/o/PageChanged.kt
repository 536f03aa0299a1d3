package o

/**
 * A event indication that a page has been selected
 */
data class PageChanged(
    val index: Int
) : PageEvent()
