/*
 * Reports an IOException with status 401 to onError, then clears the shared flag.
 */
package o

import java.io.IOException
import kotlin.jvm.internal.Ref

class CookieClearErrorAction (private val onError: (Throwable, Int) -> Unit, private val flag: Ref.BooleanRef) : () -> Unit {
    override operator fun invoke() {
        onError(IOException("{}"), 401)
        flag.element = false
    }
}
