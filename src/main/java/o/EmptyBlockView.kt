package o

/** What o/BlockInfoReader maps a block of no known type to: no id, no items, no theme. Written from that caller. */
object EmptyBlockView : BaseBlock("", emptySequence())
