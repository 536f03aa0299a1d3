/*
 * Two static hooks whose bodies are empty, so calling them, in any order, has no effect.
 */
package o

/** Protection stand-in: the calls FingerprintPresenter makes when it is built and when it turns fingerprint unlock on; they do nothing here. */
object FingerprintEvents {
    @JvmStatic
    fun onPresenterCreated() {
    }

    @JvmStatic
    fun onFingerprintEnabled() {
    }
}
