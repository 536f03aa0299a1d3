/*
 * Gets a token by reflectively calling a static method that takes three strings, passing first
 * once and second twice. It then hands the token and extras to the local store's saveCredentials
 * on the store's dispatcher and returns that call's result.
 */
package o

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.sign
import kotlinx.coroutines.withContext

class ShortcutLoadCoroutine (private val first: String, private val second: String, private val owner: ActivationRepository, private val extras: Map<out Any?, Any?>) {
    suspend fun load(): Any? {
            // Resolve the provider class reflectively; reflection failures are rethrown as their cause
            val token = try {
                val keyProvider = ClassResolver.resolve(View.MeasureSpec.getSize(0), 33 - ViewConfiguration.getGlobalActionKeyTimeout().sign, (6564 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()) as Class<*>
                val method = keyProvider.getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
                // A null or non-String return fails this cast inside the try and is rethrown along
                // with other failures.
                method.invoke(null, first, second, second) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val store = owner.localStore()
            // load suspends here until saveCredentials completes on the store's dispatcher.
            return withContext(store.dispatcher) {
                store.saveCredentials(token, extras)
            }
    }
}
