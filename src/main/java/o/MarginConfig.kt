package o

/**
 * A card element's margin in dp, each side 0 unless given. Written here from the first commit's
 * element configs (MediaTextConfig's default `MarginConfig()`, the text, carousel and divider
 * configs' margins, which name it TextMargin, Margin and DividerMargin); it exists nowhere else.
 */
data class MarginConfig(val top: Int = 0, val bottom: Int = 0, val left: Int = 0, val right: Int = 0)
