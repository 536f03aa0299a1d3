/*
 * Hands every saved-state request to host.saveInstanceState() and returns that Bundle, so
 * reassigning the public host field redirects later saves.
 */
package o

import android.os.Bundle

// Split out of o/SessionRenewer.kt: a saved-state provider lambda of androidx.fragment (FragmentManager's
// "saveAllStateInternal" hook) that the protected build nested in the session renewer. Library internal, stays out.
class StateHolder(@JvmField var host: ActivityHost) : StateProvider.Saver {
    override fun saveState(): Bundle = host.saveInstanceState()
}
