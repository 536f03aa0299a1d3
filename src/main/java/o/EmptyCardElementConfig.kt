package o

/** The config of a card element that takes none (o/CardElementStrategyFactory's fallback): no margins. Written from that caller. */
object EmptyCardElementConfig : MarginAware(MarginConfig())
