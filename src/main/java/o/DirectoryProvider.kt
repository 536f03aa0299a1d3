/*
 * A member-less interface with one implementation whose private constructor leaves INSTANCE as its
 * only object.
 */
package o

/** The container's directory role (Injection.getDirectoryProvider); o.DefaultDirectoryProvider.INSTANCE by default. */
interface DirectoryProvider

class DefaultDirectoryProvider private constructor() : DirectoryProvider {
    companion object {
        @JvmField
        val INSTANCE = DefaultDirectoryProvider()
    }
}
