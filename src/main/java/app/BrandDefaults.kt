/*
 * Reads clientTag from the MainApplication singleton on each call, keeping no copy.
 */
package app

/** The brand used while none has been set: the client's own tag. */
object BrandDefaults {
    @JvmStatic
    fun get(): String = MainApplication.getInstance().clientTag
}
