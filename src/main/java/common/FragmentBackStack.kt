/*
 * Empties a fragment manager's whole back stack: a null name with the inclusive flag pops every
 * entry.
 */
package common

import androidx.fragment.app.FragmentManager

/** Back-stack helpers for fragment managers. */
object FragmentBackStack {
    /** Pops every entry of the manager's back stack. */
    @JvmStatic
    fun clear(manager: FragmentManager) {
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
