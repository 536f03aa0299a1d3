/*
 * Turns a TextStyle into a StyleProvider; the default pairs it with ProviderState.instance() on
 * each call.
 */
package o

fun interface ProviderFactory {

  fun create(text: TextStyle): StyleProvider

    companion object Default {
        val instance: ProviderFactory = ProviderFactory { textStyle ->
            val state = ProviderState.instance()
            StyleProvider(textStyle, state)
        }
    }

}
