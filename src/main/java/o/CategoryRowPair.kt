package o

/** A list category together with the rows that fall under it. */
class CategoryRowPair<C, R>(val category: C, val rows: MutableList<R> = ArrayList())
