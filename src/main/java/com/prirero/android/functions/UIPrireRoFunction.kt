/*
 * Navigates from a fragment to the destination given as NavDirections. It navigates at once when
 * the host activity is at least resumed. Otherwise it brings PrireRoActivity forward with the
 * action id and arguments as extras. Failures are logged.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import common.ErrorLogger

abstract class UIPrireRoFunction : PrireRoFunction() {

    open fun addTopFragment(fragment: Fragment, actionId: NavDirections) {
        try {
            // A null activity, lifecycle or state gives false and takes the intent path.
            if (fragment.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                // This throws if the fragment is not in a nav host, and the catch below logs it.
                NavHostFragment.findNavController(fragment).navigate(actionId)
            } else {
                // Otherwise, PrireRoActivity is brought to the front with the action id and
                // arguments as extras, for it to navigate later.
                val intent = Intent(fragment.context, PrireRoActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                intent.putExtra("NAV_DIRECTIONS_ID", actionId.actionId)
                intent.putExtra("NAV_DIRECTIONS_BUNDLE", actionId.arguments)
                // With a null context no activity is started.
                fragment.context?.startActivity(intent)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
