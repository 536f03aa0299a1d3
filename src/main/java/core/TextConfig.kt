/*
 * Holds a text element's size, colour, style, alignment and line limit, and passes its margin to
 * MarginAware.
 */
package core

import o.MarginAware
import o.MarginConfig

data class TextConfig(
        override val margin: MarginConfig,
        @JvmField val size: Int,
        @JvmField val color: String,
        private val style: String,
        @JvmField val alignment: String?,
        @JvmField val maxNumOfLines: Int
) : MarginAware(margin)
