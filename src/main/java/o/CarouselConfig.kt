/*
 * Pairs margin settings, which are passed up to MarginAware, with a double child weight.
 */
package o

data class CarouselConfig(override val margin: MarginConfig, val childWeight: Double) : MarginAware(margin)
