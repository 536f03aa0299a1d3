/*
 * Gets a token by reflectively calling a static method that takes three strings, passing first,
 * second and third. It then hands the token, flag and extras to the local store's
 * updateCredentials on the store's dispatcher and returns that call's result.
 */
package o

import android.os.Process
import android.view.KeyEvent
import android.view.ViewConfiguration
import kotlin.math.sign
import kotlinx.coroutines.withContext

class KeyLoadCoroutine (private val first: String, private val second: String,private val third: String, private  val owner: ActivationRepository, private val flag: Boolean, private val extras: Map<out Any?, Any?>) {
    suspend fun load(): Any? {
        // Resolve the provider class reflectively; reflection failures are rethrown as their cause
        val token = try {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val keyProvider = ClassResolver.resolve(1 - Process.getElapsedCpuTime().sign, 33 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1), (KeyEvent.getDeadChar(0, 0) + 6565).toChar()) as Class<*>
            val method = keyProvider.getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
            // A null or non-String return fails this cast inside the try and is rethrown like any
            // other failure.
            method.invoke(null, first, second, third) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val store = owner.localStore()
        // withContext suspends until updateCredentials finishes on the store's dispatcher, and its
        // value becomes load's result.
        return withContext(store.dispatcher) {
            store.updateCredentials(token, flag, extras)
        }
    }
}
