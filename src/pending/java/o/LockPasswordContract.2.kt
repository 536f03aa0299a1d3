/*
 * An interface with a single method, resolve, that maps a value source and a preference to a Long.
 */
package o

// The library member merged into LockPasswordContract.kt (a Compose node internal: ValueSource is the
// ModifierLocalProvider of o/StateObserverScope.kt; SeekBarPreference stands for no type found under any name).
// It stays out of the build; the lock screen's contract (View, Listener) is in src/main/java/o/LockPasswordContract.kt.
interface LockPasswordContract {

    fun resolve(source: ValueSource, preference: SeekBarPreference): Long
}
