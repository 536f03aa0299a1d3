/*
 * Divider settings whose margin is reachable only through margin().
 */
package o

data class DividerConfig(private val margin: MarginConfig, val color: String, val thickness: Int) : DividerBase(null, 0) {
    override fun margin() = margin
}
