/*
 * Function object that builds a new DefaultInstance on every call.
 */
package o

object DefaultInstanceFactory : () -> DefaultInstance {
    override fun invoke(): DefaultInstance {
        return DefaultInstance()
    }
}
