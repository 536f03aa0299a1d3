/*
 * One shared instance reports the build flavor, which is always the empty string.
 */
package o

/** The build's facts the analytics read: its product flavor ("dev", "testlio"...); this Maven build has none. */
class BuildInfoProvider private constructor() {
    fun buildFlavor(): String = ""

    companion object {
        val instance = BuildInfoProvider()
    }
}
