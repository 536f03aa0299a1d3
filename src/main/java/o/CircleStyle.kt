package o

/**
 * Written from its one user, o.ImageLoader (exists nowhere under any name): the ring drawn around a circle-cropped
 * image, a colour (ARGB) and a stroke width in pixels; the ring is drawn only when both are given.
 */
data class CircleStyle(val color: Long? = null, val strokeWidth: Float? = null)
