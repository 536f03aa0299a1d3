/*
 * Key-value callback that ignores every call and both of its arguments.
 */
package o

object NoOpCallback : (String, Any?) -> Unit {
    override operator fun invoke(key: String, value: Any?) {
        // Do nothing
    }
}
