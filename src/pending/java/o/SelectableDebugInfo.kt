/*
 * Declares one write call taking a value, composable content, composer and change flags.
 */
package o

interface SelectableDebugInfo {
    fun write(value: Any?, content: (Composer, Int) -> Unit, composer: Composer?, changed: Int)
}
